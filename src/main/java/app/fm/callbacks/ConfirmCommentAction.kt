/*
 * Confirm action: the comment, which may be null, goes to fragment.replay before the dialog is
 * dismissed.
 */
package app.fm.callbacks

import app.data.model.Comment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class ConfirmCommentAction(
    private val fragment: FmCommentFragment,
    private val comment: Comment?,
    private val dialog: BottomDialog
) : Function0<Unit> {

    /** 确认后交由 fragment 处理该评论并关闭对话框。 */
    override fun invoke() {
        fragment.replay(comment)
        dialog.dismiss()
    }
}
