package app.wrapper

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.AccessToken.AccessTokenRefreshCallback

class CallbackRunnable(val target: CallbackTarget, val callback: AccessTokenRefreshCallback?) : Runnable {
    override fun run() {
        // Skips handling when the reporter says so; any Throwable from handle is reported and not
        // rethrown.
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            target.handle(callback)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
