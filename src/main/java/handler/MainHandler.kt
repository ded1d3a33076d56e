package handler

import android.os.Handler
import android.os.Looper

object MainHandler {
    /** Posts to the main thread. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** Runs the task on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(task: Runnable): Boolean = handler.post(task)
}
