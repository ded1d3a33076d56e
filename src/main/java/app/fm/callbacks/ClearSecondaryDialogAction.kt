/*
 * Dismiss callback that nulls the activity's unlockDialog, so the activity stops holding a dialog
 * that has closed.
 */
package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class ClearSecondaryDialogAction(
    private val activity: FmPlayerActivity
) : Function1<BottomDialog, Unit> {

    /**
     * 次级对话框关闭时清理 activity.unlockDialog 引用。
     */
    override fun invoke(dialog: BottomDialog) {
        activity.unlockDialog = null
    }
}
