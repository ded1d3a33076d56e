/*
 * Sets the player activity's moreDialog to null each time it is invoked, dropping its dialog
 * reference.
 */
package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class PlayerDialogDismissAction(private val activity: FmPlayerActivity) : (BottomDialog) -> Unit {

    override fun invoke(dialog: BottomDialog) {
        activity.moreDialog = null
    }
}
