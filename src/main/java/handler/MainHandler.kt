package handler

import android.os.Handler
import android.os.Looper

object MainHandler {
    /** Posts to the main thread. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
}
