package app.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.norronex.toolkit.App

/**
 * Toasts over the application context, callable from any thread (shown on the main thread). A
 * null or empty message shows nothing.
 */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(message: CharSequence?) = show(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(message: CharSequence?) = show(message, Toast.LENGTH_LONG)

    private fun show(message: CharSequence?, duration: Int) {
        if (message.isNullOrEmpty()) return
        val app = App.INSTANCE ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, duration).show()
        } else {
            mainHandler.post { Toast.makeText(app, message, duration).show() }
        }
    }
}

/** Shows this message as a short toast. */
fun CharSequence?.showToast() = ToastUtils.show(this)
