package app.fm.callbacks

import com.norronex.fm.FmCollectionActivity
import com.norronex.fm.data.DeleteComment
import com.norronex.toolkit.bus.MLiveEventBus

/**
 * Ends the "loading" state DeleteCommentAction posted; any other state closes the dialog.
 */
class DeleteCommentCompleteCallback(private val viewModel: CommentViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.commentActionState.postValue("done")
    }
}

/**
 * Shows why the delete failed; the list is left as it was.
 */
class DeleteCommentErrorCallback(private val viewModel: CommentViewModel) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        viewModel.toastLiveData.postValue(msg)
    }
}

/**
 * Takes the deleted comment out of the list and rebuilds the rows.
 */
class DeleteCommentSuccessCallback(private val viewModel: CommentViewModel, private val commentId: String) :
    suspend (DeleteComment.Rsp) -> Unit {
    override suspend fun invoke(rsp: DeleteComment.Rsp) {
        viewModel.comments.removeAll { it.sfmComment.commentId == commentId }
        viewModel.buildItems()
        // The collection page counts one comment fewer on its Comments tab.
        MLiveEventBus.get(FmCollectionActivity.collectionEventKey).post("delete")
    }
}
