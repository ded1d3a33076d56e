/*
 * Refreshes the current access token on the target with the given callback. The call is skipped
 * when CrashShieldHandler flags this object, and any Throwable is handed to CrashShieldHandler.
 */
package app.wrapper

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.AccessToken.AccessTokenRefreshCallback
import com.facebook.AccessTokenManager as CallbackTarget

class CallbackRunnable(val target: CallbackTarget, val callback: AccessTokenRefreshCallback?) : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            target.refreshCurrentAccessToken(callback)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
