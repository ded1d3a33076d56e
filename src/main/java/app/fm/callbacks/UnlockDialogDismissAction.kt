/*
 * A no-argument callback that writes a player preference, arms the timer and closes the dialog, in
 * that order.
 */
package app.fm.callbacks

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import app.kvstore.PlayerPrefs
import app.player.PlayerHolder

/** Stores "30", starts the 30-minute timer and dismisses [dialog]. */
class UnlockDialogDismissAction(private val dialog: BottomDialog) : () -> Unit {
    override fun invoke() {
        PlayerPrefs.playingChapterName = "30"
        // chapterCache!! throws when it is null, which also skips the dismiss call below.
        PlayerHolder.chapterCache!!.startSleepTimer(30 * 60 * 1000L, true, false)
        dialog.dismiss()
    }
}
