/*
 * Turns the sleep timer off: stores "off" in PlayerPrefs, calls startSleepTimer with zero on the
 * cached player, zeroes the activity countdown, then dismisses the dialog.
 */
package app.fm.callbacks

import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.norronex.fm.FmPlayerActivity

class ResetPlayerAction(private val activity: FmPlayerActivity, private val dialog: BottomDialog) : Function0<Unit> {
    override fun invoke() {
        PlayerPrefs.playingChapterName = "off"
        PlayerHolder.chapterCache!!.startSleepTimer(0L, true, false)
        activity.updateTimeStopCountdown(0L)
        dialog.dismiss()
    }
}
