package com.norronex.push.fcm

import app.push.PushManager
import com.google.firebase.messaging.RemoteMessage
import com.norronex.push.data.PushMessageType
import com.norronex.push.data.PushProvider
import com.google.firebase.messaging.FirebaseMessagingService

class FcmService : FirebaseMessagingService() {

    private val pushProvider = PushProvider.FCM

    /**
     * Only forwards to the base implementation; nothing is re-fetched when pending messages are
     * dropped.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    /**
     * With no providers registered, the message is dropped. Each provider gets the same payload
     * under the same type.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        PushManager.providers?.forEach {
            // getNotification builds a notification from a data-only message with a valid
            // payload, so such a message is sent on as NOTIFICATION.
            if (remoteMessage.notification != null) {
                it.onMessage(pushProvider, PushMessageType.NOTIFICATION, remoteMessage.data)
            } else {
                it.onMessage(pushProvider, PushMessageType.DATA, remoteMessage.data)
            }
        }

    }

    override fun onNewToken(token: String) {
        // With no listener set, the new token is lost.
        PushManager.tokenListener?.onToken(pushProvider, token)
    }

}
