/*
 * Wraps another Handler and forwards each dispatched message to it, logging and swallowing any
 * Exception the target throws; throwables that are not Exceptions still propagate.
 */
package app.lanvivio

import android.os.Handler
import android.os.Message
import android.util.Log

internal class SafeToastHandler(private val target: Handler) : Handler() {
    companion object {
        internal val TAG = SafeToastHandler::class.java.simpleName
    }

    // 方法最终会调用到Handler.handleMessage(msg)
    override fun dispatchMessage(msg: Message) {
        try {
            target.dispatchMessage(msg)
        } catch (e: Exception) {
            // 捕获系统Toast异常信息
            Log.e(TAG, "dispatchMessage error", e)
        }
    }
}
