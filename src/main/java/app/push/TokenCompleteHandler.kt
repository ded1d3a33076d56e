/*
 * Receives the Firebase token result and forwards only a successful, non-empty token to
 * PushManager's listener as FCM. Failures and their exception are ignored.
 */
package app.push

import com.norronex.push.data.PushProvider

internal class TokenCompleteHandler : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, token: String?, exception: Exception?) {
        if (success && !token.isNullOrEmpty()) {
            PushManager.tokenListener?.onToken(PushProvider.FCM, token)
        }
    }

    companion object {
        /**
         * One shared instance serves every token request.
         */
        val instance = TokenCompleteHandler()
    }
}
