package app.wrapper

import app.reflect.ReflectionErrorReporter
import com.facebook.AccessToken.AccessTokenRefreshCallback

class CallbackRunnable(val target: CallbackTarget, val callback: AccessTokenRefreshCallback?) : Runnable {
    override fun run() {
        // Skips handling when the reporter says so; any Throwable from handle is reported and not
        // rethrown.
        if (ReflectionErrorReporter.shouldSkip(this)) return
        try {
            target.handle(callback)
        } catch (e: Throwable) {
            ReflectionErrorReporter.report(e, this)
        }
    }
}
