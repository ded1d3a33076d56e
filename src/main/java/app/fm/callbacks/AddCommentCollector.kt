/*
 * Handles a successful add-comment response: posts the returned comment, which may be null, to the
 * view model's LiveData, then broadcasts "add" on the collection event bus.
 */
package app.fm.callbacks

import com.norronex.fm.FmCollectionActivity
import com.norronex.fm.data.AddComment
import com.norronex.toolkit.bus.MLiveEventBus
import viewmodel.FmAddCommentViewModel

class AddCommentCollector(private val viewModel: FmAddCommentViewModel) : suspend (AddComment.Rsp) -> Unit {
    override suspend fun invoke(rsp: AddComment.Rsp) {
        viewModel.commentLiveData.postValue(rsp.data?.comment)
        // The collection page counts the comment on its Comments tab.
        MLiveEventBus.get(FmCollectionActivity.collectionEventKey).post("add")
    }
}
