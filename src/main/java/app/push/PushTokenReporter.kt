/*
 * Saves every token it receives. When a user is signed in, it also sends FCM tokens with a
 * ReportPushToken request on the IO dispatcher and records whether that upload succeeded.
 */
package app.push

import app.kvstore.UserSession
import app.push2.PushPreferences
import com.norronex.push.data.PushProvider
import com.norronex.push.data.ReportPushToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushTokenReporter : TokenListener {
    override fun onToken(provider: PushProvider, token: String) {
        // Kept so the next start reuses it (PushManager.fetchTokens), signed in or not.
        PushPreferences.fcmPushToken = token
        // With no signed-in user, the token is stored but not sent.
        if (UserSession.currentUserId.isNullOrEmpty()) {
            return
        }

        when(provider) {
            PushProvider.FCM -> {
                ReportPushToken().apply { req.pushToken = token }.also {
                    // Each token starts its own coroutine scope. Any exception from the request
                    // sets the upload state to false.
                    kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                        try {
                            it.request()
                            PushPreferences.fcmPushTokenLastUploadState = true
                        } catch (e: Exception) {
                            PushPreferences.fcmPushTokenLastUploadState = false
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
