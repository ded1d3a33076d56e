/*
 * Holds process-wide push state: the listener that receives tokens and the receivers that incoming
 * messages go to. fetchTokens requests an FCM token only when none is stored, and otherwise passes
 * the stored token straight to the listener. tokenListener must be set before fetching, or the
 * token is dropped.
 */
package app.push

import app.push2.PushPreferences
import com.norronex.push.data.PushProvider
import com.google.firebase.messaging.FirebaseMessaging

object PushManager {
    @JvmField
    var tokenListener: TokenListener? = null

    @JvmField
    var providers: List<PushReceiver>? = null

    /** Adds a receiver that every incoming push message is handed to. */
    fun addPushListener(receiver: PushReceiver) {
        // Builds a new list on each call instead of changing the old one. Adding the same receiver
        // twice keeps both entries.
        providers = providers.orEmpty() + receiver
    }

    @JvmStatic
    @JvmOverloads
    fun fetchTokens(providers: List<PushProvider> = listOf(PushProvider.FCM)) {
        providers.forEach {
            when (it) {
                PushProvider.FCM -> {
                    // An empty stored token means none has been saved yet.
                    if (PushPreferences.fcmPushToken.isEmpty()) {
                        // The request completes asynchronously. TokenCompleteHandler forwards a
                        // successful token to tokenListener.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            val token = if (task.isSuccessful) task.result else null
                            TokenCompleteHandler.instance(task.isSuccessful, token, task.exception)
                        }
                    } else {
                        tokenListener?.onToken(PushProvider.FCM, PushPreferences.fcmPushToken)
                    }
                }

                else -> {}
            }
        }
    }
}
