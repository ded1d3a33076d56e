/*
 * Builds Handlers on a given looper, preferring asynchronous ones whose messages are not held back
 * by synchronization barriers.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object FrameHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any failure during construction into null.
        val frameCallback: BaseFrameCallback? =
            runCatching {
                FrameCallbackHandler(createHandler(Looper.getMainLooper(), async = true), null, false)
            }.getOrNull()
    }

    @JvmStatic
    fun createHandler(mainLooper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(mainLooper)
        }
        // On API 28 and above, Handler.createAsync is called through reflection. Older releases
        // try the (Looper, Callback, Boolean) constructor with async set to true. A plain
        // synchronous Handler is used only when that constructor is missing; other reflection
        // errors propagate.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, mainLooper) as Handler
        } else {
            try {
                val ctor =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                ctor.newInstance(mainLooper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(mainLooper)
            }
        }
    }
}
