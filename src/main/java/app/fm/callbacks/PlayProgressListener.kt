/*
 * Player progress callback that mirrors position and duration in milliseconds onto the activity's
 * seek bar in whole seconds. While the playing-chapter name equals "this", it also passes the
 * remaining milliseconds to the stop countdown.
 */
package app.fm.callbacks

import app.player.ProgressListener
import com.norronex.fm.FmPlayerActivity
import app.kvstore.PlayerPrefs

class PlayProgressListener(private val activity: FmPlayerActivity) :
    ProgressListener {
    override fun onProgress(currentPosition: Long, duration: Long) {
        activity.position = currentPosition
        if (duration > 0) {
            activity.binding.seekBar.setMaxProgress(duration.toInt() / 1000)
        }
        if (activity.position > 0) {
            // For example, 95500 ms gives progress 95.
            activity.binding.seekBar.updateProgress(currentPosition.toInt() / 1000)
        }
        if (PlayerPrefs.playingChapterName == "this") {
            activity.updateTimeStopCountdown(duration - currentPosition)
        }
    }
}
