/*
 * Picks the 90-minute sleep timer, then closes the dialog.
 */
package app.fm.callbacks

import app.player.PlayerHolder
import app.kvstore.PlayerPrefs
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class NinetyMinuteSleepTimerAction(private val dialog: BottomDialog) : () -> Unit {

    /**
     * 90分钟
     */
    override fun invoke() {
        //设置本地定时停止状态值
        PlayerPrefs.playingChapterName = "90"

        // 5,400,000 ms is 90 × 60,000; a null chapterCache throws here, before the dialog closes.
        PlayerHolder.chapterCache!!.setSleepTimer(
            5400000L,
            true, false
        )

        dialog.dismiss()
    }
}
