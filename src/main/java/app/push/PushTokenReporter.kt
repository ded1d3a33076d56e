package app.push

import app.kvstore.UserSession
import app.push2.PushPreferences
import com.norronex.push.data.PushProvider
import com.norronex.push.data.ReportPushToken
import em.i0_2
import ve.u

class PushTokenReporter : TokenListener {
    override fun onToken(provider: PushProvider, token: String) {
        // Without a current user id, nothing is sent and the upload state is left unchanged.
        if (UserSession.currentUserId.isNullOrEmpty()) {
            return
        }

        when(provider) {
            PushProvider.FCM -> {
                ReportPushToken().apply { req.pushToken = token }.also {
                    sj.b(i0_2.b).u {
                        try {
                            it.request()
                            // The upload state reflects only the latest attempt; any exception
                            // from the request marks it false.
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
