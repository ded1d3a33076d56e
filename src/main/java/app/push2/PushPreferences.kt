/*
 * Keeps push flags and the FCM token in the MMKV store "push_store", which is opened lazily on
 * first access. Each property reads and writes its own key through MmkvDelegate.
 */
package app.push2

import app.kvstore.MmkvDelegate
import com.tencent.mmkv.MMKV

object PushPreferences {

    class PushPreference<T>(key: String, default: T) : MmkvDelegate<T>(key, default) {

        override val mmkvHolder: MMKV get() = mmkv.value
    }

    val mmkv = lazy {
        MMKV.mmkvWithID("push_store")
    }

    var hasInitNotificationChannel by PushPreference("has_init_notification_channel", false)

    var fcmPushToken by PushPreference("fcm_push_token", "")

    var fcmPushTokenLastUploadState by PushPreference("fcm_push_token_last_upload_state", false)

}
