/*
 * When invoked with a dialog, clears the player activity's unlock and time-stop dialog fields,
 * whichever dialog was passed.
 */
package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

class PlayerPageClearer(private val activity: FmPlayerActivity) : (BottomDialog) -> Unit {

    override fun invoke(dialog: BottomDialog) {
        activity.run {
            unlockDialog = null
            timeStopDialog = null
        }
    }
}
