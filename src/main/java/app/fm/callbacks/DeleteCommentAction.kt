/*
 * Runs a confirmed delete. The comment id goes into the view model's shared delete request,
 * observers see "loading", and three callbacks handle completion, error and success.
 */
package app.fm.callbacks

import app.data.model.Comment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class DeleteCommentAction(
    private val comment: Comment?,
    private val dialog: BottomDialog,
    private val fragment: FmCommentFragment
) : Function0<Unit> {

    /** 确认删除：调用 API 删除评论。 */
    override fun invoke() {
        // Without a comment or an id no request is sent, but the dialog below is still dismissed.
        comment?.commentId?.let { id ->
            val viewModel = fragment.viewModel
            viewModel.commentActionState.postValue("loading")
            viewModel.deleteCommentRequest.value.req.commentId = id
            viewModel.launch(
                viewModel.deleteCommentRequest.value,
                DeleteCommentCompleteCallback(viewModel),
                DeleteCommentErrorCallback(viewModel),
                DeleteCommentSuccessCallback(viewModel, id)
            )
        }
        dialog.dismiss()
    }
}
