/*
 * Dismiss callback that drops the activity's playlistDialog reference, so later
 * playlistDialog?.dismiss() calls do nothing.
 */
package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class ClearPlayerDialogAction(
    private val activity: FmPlayerActivity
) : Function1<BottomDialog, Unit> {

    /**
     * 对话框关闭时清理 activity.playlistDialog 引用。
     */
    override fun invoke(dialog: BottomDialog) {
        activity.playlistDialog = null
    }
}
