/*
 * Handles an incoming push message. The JSON under the "message" key is parsed into PushData, and
 * a "push_receive" event carrying the push id is logged to both trackers. Ids that were already
 * received are dropped. Otherwise a notification is shown if the user allows notifications. The
 * DATA and NOTIFICATION branches run identical steps, so a change to one needs mirroring in the
 * other.
 */
package app.push

import analytics.TrackerHolder
import android.os.Bundle
import app.bundle.BundleBuilder
import app.kvstore.AppPrefs
import app.push2.PushData
import app.push3.showNotification
import com.norronex.push.data.PushMessageType
import com.norronex.push.data.PushProvider
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import androidx.core.app.NotificationManagerCompat

class PushMessageReceiver : PushReceiver {
    override fun onMessage(
        provider: PushProvider,
        type: PushMessageType,
        data: Map<String, String?>?
    ) {
        when (type) {
            PushMessageType.DATA -> {
                // A null map, a missing key or an empty string ends handling before anything is
                // logged.
                data?.get("message")?.let {
                    if (it.isEmpty()) return@let
                    // If parsing yields null, the event is still logged with an empty push_id, but
                    // no notification is shown.
                    val pushData = JsonHelper.fromJson(it, PushData::class.java)

                    (BundleBuilder(9, null)
                        .apply { putString("push_id", pushData?.id ?: "") }
                        .bundle as Bundle)
                        .let { bundle ->
                            TrackerHolder.primary?.logEvent("push_receive", bundle)
                            TrackerHolder.secondary?.logEvent("push_receive", bundle)
                        }

                    // addReceivedPushId returning false marks a repeat, which is dropped. Messages
                    // with a null or empty id are never deduplicated.
                    pushData?.let { data ->
                        data.id.let { id ->
                            if (!id.isNullOrEmpty() && !AppPrefs.addReceivedPushId(id)) null else data
                        }
                    }?.let { payload ->
                        if (NotificationManagerCompat.from(App.INSTANCE).areNotificationsEnabled()) {
                            // The event is logged even when notifications are disabled and nothing
                            // is shown.
                            showNotification(App.INSTANCE, payload)
                        }
                    }
                }
            }

            // Same steps as the DATA branch.
            PushMessageType.NOTIFICATION -> {
                data?.get("message")?.let {
                    if (it.isEmpty()) return@let
                    val pushData = JsonHelper.fromJson(it, PushData::class.java)

                    (BundleBuilder(9, null)
                        .apply { putString("push_id", pushData?.id ?: "") }
                        .bundle as Bundle)
                        .let { bundle ->
                            TrackerHolder.primary?.logEvent("push_receive", bundle)
                            TrackerHolder.secondary?.logEvent("push_receive", bundle)
                        }

                    pushData?.let { data ->
                        data.id.let { id ->
                            if (!id.isNullOrEmpty() && !AppPrefs.addReceivedPushId(id)) null else data
                        }
                    }?.let { payload ->
                        if (NotificationManagerCompat.from(App.INSTANCE).areNotificationsEnabled()) {
                            showNotification(App.INSTANCE, payload)
                        }
                    }
                }
            }
        }
    }
}
