/*
 * Picks the one-hour sleep timer, then closes the dialog.
 */
package app.fm.callbacks

import app.player.PlayerHolder
import app.kvstore.PlayerPrefs
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class OneHourSleepTimerAction(private val dialog: BottomDialog) : () -> Unit {

    /**
     * 1小时
     */
    override fun invoke() {
        //设置本地定时停止状态值
        PlayerPrefs.playingChapterName = "60"

        // 3,600,000 ms is 60 × 60,000; a null chapterCache throws before dismiss.
        PlayerHolder.chapterCache!!.setSleepTimer(3600000L, true, false)

        dialog.dismiss()
    }
}
