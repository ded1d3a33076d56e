/*
 * Builds and posts a system notification for a push message, then logs a show event to the
 * trackers. An activity intent carries the push id and action URL, and the id, parsed as an
 * integer, becomes the PendingIntent request code. The mediaType sets the large icon or big
 * picture, which Glide loads synchronously. Exceptions are logged, not rethrown, and one raised
 * before notify means nothing is shown.
 */
package app.push3

import analytics.TrackerHolder
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.util.dpToPx
import fm.kaka.android.R
import app.bundle.BundleBuilder
import app.push2.ClassHolder
import app.push2.PushData
import app.util.AppResources
import util.logError
import java.util.concurrent.ExecutionException

/**
 * Silences the blocking-call inspection for the Glide get() calls, which block the calling thread
 * until the bitmap loads or fails.
 */
@Suppress("BlockingMethodInNonBlockingContext")
fun showNotification(context: Context, pushData: PushData) {
    val intent = Intent(context, ClassHolder.holderClass)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("key_push_id", pushData.id)
    intent.putExtra("key_action", pushData.actionUrl)
    try {
        // A non-numeric id throws NumberFormatException here, so no notification is built.
        val pushId = Integer.valueOf(pushData.id)
        // With the push id as request code, CANCEL_CURRENT replaces an earlier intent for the same
        // id, and ONE_SHOT lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            pushId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(
            context,
            context.resources.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setColor(AppResources.getColor(R.color.common_base_color))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setContentTitle(pushData.title)
            .setContentText(pushData.text)
        // A mediaType other than "0" to "3" leaves the notification with no large icon and no
        // style.
        when (pushData.mediaType) {
            "0" -> {
                builder.setLargeIcon(AppResources.getBitmap(R.mipmap.ic_launcher))
            }
            "1" -> {
                // A failed load surfaces from get() as ExecutionException and is caught below.
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(pushData.mediaUrl)
                    .into(192, 192)
                    .get()
                builder.setLargeIcon(bitmap)
            }

            "2" -> {
                // A 1024×512 bitmap for the expanded view, with the title and text repeated there.
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(pushData.mediaUrl)
                    .into(1024, 512)
                    .get()
                val style = NotificationCompat.BigPictureStyle()
                style.bigPicture(bitmap)
                    .setSummaryText(pushData.text)
                    .setBigContentTitle(pushData.title)
                builder.setStyle(style)
            }

            "3" -> {

                // Same 192×192 size as "1", but with a corner radius of 16×6 dp converted to
                // pixels.
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(pushData.mediaUrl)
                    .transform(RoundedCorners(dpToPx(16f * 6f)))
                    .submit(192, 192)
                    .get()
                builder.setLargeIcon(bitmap)
            }
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id is the hash of pushData, not the parsed id, so pushes with an equal
        // hash replace each other.
        notificationManager.notify(pushData.hashCode(), builder.build())

        val bundle = BundleBuilder().apply {
            // A null id is logged as an empty string, and each tracker logs only when present.
            put("push_id", pushData.id ?: "")
        }.bundle
        TrackerHolder.primary?.logEvent("push_show", bundle)
        TrackerHolder.secondary?.logEvent("push_show", bundle)
    } catch (e: NumberFormatException) {
        logError("invalid pushId", e)
    } catch (e: InterruptedException) {
        logError("notification error: ", e)
    } catch (e: ExecutionException) {
        logError("notification error: ", e)
    } catch (e: Exception) {
        logError("notification error: ", e)
    }

}
