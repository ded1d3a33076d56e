/*
 * Seek bar listener. While the user drags, it shows the controls and the progress texts. On
 * release it hides them, seeks the cached player to the chosen second, and resumes playback if it
 * was paused.
 */
package app.fm.callbacks

import app.player.PlayerHolder
import com.norronex.fm.FmPlayerActivity
import com.norronex.fm.view.CustomSeekBar

class PlayerSeekBarListener(private val activity: FmPlayerActivity) : CustomSeekBar.SeekListener {
    override fun onSeekFinished(progress: Int) {
        FmPlayerActivity.setControlsVisible(this.activity, false)
        // Progress is in seconds, so 42 becomes seekTo(42000). checkNotNull throws
        // IllegalStateException when there is no chapter cache.
        checkNotNull(PlayerHolder.getChapterCache()).seekTo(progress.toLong() * 1000)
        // Resume playback when the seek happened while paused
        if (!checkNotNull(PlayerHolder.getChapterCache()).isPlaying()) {
            checkNotNull(PlayerHolder.getChapterCache()).playback.restorePlay()
        }
    }
    override fun onDragging(progressText: String, maxProgressText: String) {
        FmPlayerActivity.setControlsVisible(this.activity, true)
        this.activity.binding.tvProgress.setText(progressText)
        this.activity.binding.tvMaxProgress.setText(maxProgressText)
    }
}
