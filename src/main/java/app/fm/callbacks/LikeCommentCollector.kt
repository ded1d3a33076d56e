package app.fm.callbacks

import app.fm.adapter.CommentAdapter.CommentItem
import app.toast.showToast

class LikeCommentCollector(private val item: CommentItem, private val viewModel: CommentViewModel, private val like: Boolean) : suspend (Int, String) -> Unit {

    // Restores the like state and count when the request fails and shows the message.
    override suspend fun invoke(code: Int, msg: String) {
        // The tap asked for like, so its opposite is the state before the tap.
        item.sfmComment.isLiked = !like
        item.sfmComment.likeNum = (item.sfmComment.likeNum ?: 0) + if (like) -1 else 1
        viewModel.buildItems()
        msg.showToast()
    }
}
