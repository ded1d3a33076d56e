/*
 * Passes each ListComment response to CommentViewModel.handleListResponse together with the
 * wrapped view model.
 */
package app.fm.callbacks

import com.norronex.fm.data.ListComment

class LoadNextCommentContinuation(private val viewModel: CommentViewModel) {
    suspend operator fun invoke(rsp: ListComment.Rsp) {
        CommentViewModel.handleListResponse(viewModel, rsp)
    }
}
