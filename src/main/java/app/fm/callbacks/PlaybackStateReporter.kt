/*
 * Turns each player event into a play-status report. The event type picks a status code, and some
 * types also update PlayerPrefs or stop the player. Progress is then saved and the status is sent
 * on an IO coroutine. Events of any other type end without saving or sending.
 */
package app.fm.callbacks

import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import app.player.ResultListener
import com.norronex.fm.data.ReportPlayTimeAndStatus
import app.player.PlayerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 播放状态上报监听器。
 * - 保存当前播放进度
 * - 将播放状态变化异步上报到服务端
 */
class PlaybackStateReporter : ResultListener {

    override fun onResult(event: PlayerEvent) {
        val type = event.type

        // 将播放器类型映射为上报协议的状态码:
        //   idle(1 或 5) switch(2) playing(3) pause(4) buffering(6)
        var reportStatus = when (type) {
            "IDLE" -> if (event.isReady) IDLE else FINISH
            "BUFFERING" -> LOADING
            "PLAYING" -> {
                // A locked chapter that starts playing is stopped at once, but PLAYING is still
                // reported.
                if (event.chapter?.isLocked == true) {
                    PlayerHolder.chapterCache!!.player.stop()
                }
                PlayerPrefs.playingBookName = ""
                PLAYING
            }
            "PAUSE" -> {
                PlayerPrefs.playingBookName = event.chapter?.audioUrl + ""
                PAUSED
            }
            "SWITCH" -> {
                // The "this" value in playingChapterName is used only once: it is cleared and the
                // player is stopped on this switch only.
                if (PlayerPrefs.playingChapterName == "this") {
                    PlayerPrefs.playingChapterName = ""
                    PlayerHolder.chapterCache!!.player.stop()
                }
                SWITCH
            }
            else -> null
        }

        // 0 是默认的基态，不需要上传
        if (reportStatus == null || reportStatus == 0) return

        // 1. 保存当前播放进度
        (PlayerPrefs.savePlayProgress(event.chapter?.collection?.collectionId, event.chapter?.chapterId))

        // 2. 如果是切换状态，上报的是 fromChapter；其他情况用当前 chapter
        val reportChapter =
            if (reportStatus == SWITCH) event.fromChapter else event.chapter
        // A chapter without a collection id ends here. Progress saving has already run above.
        val collectionId =
            reportChapter?.collection?.collectionId ?: return

        // 3. 构造上报请求并异步发送
        val request = ReportPlayTimeAndStatus()
        request.req.collectionId = collectionId
        request.req.chapterId = reportChapter.chapterId
        request.req.duration = reportChapter.duration
        request.req.position = reportChapter.position
        request.req.status = reportStatus
        // The report runs on a new IO scope that is not tied to any lifecycle, so closing the
        // screen does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            reportPlayTimeCoroutine(request)
        }

    }

    companion object {
        private const val IDLE = 1
        private const val SWITCH = 2
        private const val PLAYING = 3
        private const val PAUSED = 4
        private const val FINISH = 5
        private const val LOADING = 6
    }

}
