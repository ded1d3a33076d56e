/*
 * Builds the coroutine block behind a comment's like button. It passes the comment's current
 * isLiked state to the view model, but stops first when TouristUser.request(false) returns false.
 */
package app.fm.callbacks

import login.TouristUser
import app.fm.adapter.CommentAdapter.CommentItem
import kotlinx.coroutines.CoroutineScope

internal fun CommentLikeCoroutine(fragment: FmCommentFragment,item: CommentItem) : suspend CoroutineScope.()->Unit{
    return likeBlock@{
        val b = TouristUser(fragment.requireContext()).request(false)
        if(!b){
            return@likeBlock
        }
        fragment.viewModel.likeComment(item, item.sfmComment.isLiked)

    }

}
