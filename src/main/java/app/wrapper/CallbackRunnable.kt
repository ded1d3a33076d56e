package app.wrapper

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.a_2.a_3

class CallbackRunnable(val target: CallbackTarget, val callback: a_3?) : Runnable {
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
