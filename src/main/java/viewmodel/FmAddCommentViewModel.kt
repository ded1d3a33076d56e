package viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.model.Comment
import app.fm.callbacks.AddCommentCollector
import com.norronex.fm.data.AddComment

/**
 * Publishes a comment (or a reply) of FmAddCommentActivity through POST /comment/add.
 */
class FmAddCommentViewModel : BaseViewModel() {

    /** "loading" while the request runs, "done" after it. */
    val loadingState = MutableLiveData<String>()

    val addResult = MutableLiveData<AddComment.Rsp>()

    val toastMessage = MutableLiveData<String>()

    /** The comment the server stored, handed back to the comment list. */
    val commentLiveData = MutableLiveData<Comment?>()

    private val addRequest by lazy { AddComment() }

    fun addComment(comment: String, collectionId: Long, replayCommentId: String, replayUserId: String) {
        val request = addRequest
        request.req.comment = comment
        request.req.collectionId = collectionId
        request.req.replayCommentId = replayCommentId
        request.req.replayUserId = replayUserId
        loadingState.postValue("loading")
        launch(
            request,
            onComplete = { loadingState.postValue("done") },
            onError = { _, msg -> toastMessage.postValue(msg) }
        ) { rsp ->
            AddCommentCollector(this).invoke(rsp)
            addResult.postValue(rsp)
        }
    }
}
