package app.fm.callbacks

import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

/**
 * Sleep-timer callback that sets a 10-minute (600 s) countdown and dismisses the dialog.
 */
class SleepTimerAction(
    private val dialog: BottomDialog,
) : () -> Unit {
    override fun invoke() {
        // "10" records the ten-minute choice. 600000 ms is 600 s.
        PlayerPrefs.playingChapterName = "10"
        PlayerHolder.service.startCountdown(600000L, true, false)
        dialog.dismiss()
    }
}
