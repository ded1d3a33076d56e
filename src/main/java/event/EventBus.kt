package event

import android.os.Handler
import android.os.Looper

/**
 * Runs posted tasks on the main thread, in the order posted (the toast tasks of EventPostTask need
 * the main looper).
 */
object EventBus {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
