package timer

import android.os.Handler
import android.os.Looper
import app.player.PlayerHolder

/**
 * Ticks once a second while a chapter plays: message 1 hands the player's position and duration to
 * the chapter cache's progress listeners and schedules the next tick. ToastObserver's play-state
 * observer sends the first message on PLAYING and removes every pending one on any other state.
 */
object ProgressTicker {

    private const val TICK = 1
    private const val INTERVAL = 1000L

    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == TICK) {
            tick()
            msg.target.sendEmptyMessageDelayed(TICK, INTERVAL)
        }
        true
    }

    private fun tick() {
        val cache = PlayerHolder.chapterCache ?: return
        val player = cache.player.currentPlayer() ?: return
        cache.listeners.values.toSet().forEach { it.onProgress(player.getPosition(), player.getDuration()) }
    }
}
