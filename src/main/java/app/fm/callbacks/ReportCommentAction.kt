/*
 * Sends a report for a comment through the view model's shared report request, then closes the
 * dialog. A comment without an id skips the request but still dismisses the dialog.
 */
package app.fm.callbacks

import app.fm.adapter.CommentAdapter
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal fun reportCommentAction(
    fragment: FmCommentFragment,
    commentResult: CommentAdapter.CommentItem,
    dialog: BottomDialog
) {
    // 提交举报请求
    commentResult.sfmComment.commentId?.let { id ->
        val viewModel = fragment.viewModel
        viewModel.reportRepository.value.req.commentId = id
        viewModel.launch(
            viewModel.reportRepository.value,
            onError = PostReportContinuation(),
            success = PostReportSuccessHandler()
        )
    }
    dialog.dismiss()
}
