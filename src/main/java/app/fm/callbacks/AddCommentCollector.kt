package app.fm.callbacks

import com.norronex.fm.data.AddComment
import viewmodel.FmAddCommentViewModel

class AddCommentCollector(private val viewModel: FmAddCommentViewModel) : suspend (AddComment.Rsp) -> Unit {
    override suspend fun invoke(rsp: AddComment.Rsp) {
        // Posts null when the response has no data. postValue may be called off the main thread.
        viewModel.commentLiveData.postValue(rsp.data?.comment)
    }
}
