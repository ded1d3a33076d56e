package app.fm.callbacks

import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

/**
 * Dialog action that restarts the countdown for the current chapter and dismisses the dialog.
 *
 * While playback is paused, the displayed time is set to what remains of the current chapter.
 */
class SeekAndDismissAction(
    private val activity: FmPlayerActivity,
    private val dialog: BottomDialog,
) : () -> Unit {
    override fun invoke() {
        // "this" records the chapter-end timer choice in player prefs.
        PlayerPrefs.playingChapterName = "this"
        val service = PlayerHolder.service
        service.startCountdown(1000L, true, true)
        if (!service.isPlaying) {
            val chapter = service.currentChapter
            // Seek-bar progress is in seconds. For example, progress 90 on a 300000 ms chapter
            // leaves 300000 - 90000 = 210000 ms.
            val progressMs = activity.getBinding()
                .seekBar.getProgress() * 1000L
            if (chapter != null) {
                activity.updateTimeStopCountdown(chapter.duration - progressMs)
            }
        }
        dialog.dismiss()
    }
}
