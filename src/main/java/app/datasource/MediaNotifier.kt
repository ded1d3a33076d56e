/*
 * Keeps one playback notification for the chapter PlayerHolder currently caches. update rebuilds
 * the notification and posts it under a fixed id, so each call replaces the last one; hide cancels
 * it. The shown flag pairs the two calls: the callback hears onPlayStart once per showing, and
 * onPlayStop only after a showing.
 */
package app.datasource

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.player.PlayerHolder

/**
 * Shows the playback notification of the current chapter. The first update that shows it reports
 * onPlayStart, hide() removes it and reports onPlayStop. A tap sends the chapter as "songInfo" to
 * PlayerHolder.notificationConfig's target class.
 */
internal class MediaNotifier(private val context: Context) {

    interface NotificationCallback {
        fun onPlayStart()

        fun onPlayStop()
    }

    var callback: NotificationCallback? = null

    private var shown = false

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun update(isPlaying: Boolean, state: Int) {
        // With no cached chapter, nothing is posted and shown stays as it was.
        val chapter = PlayerHolder.chapterCache?.currentChapter ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification needs a channel; creating one whose id already
            // exists still leaves a single channel.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (isPlaying) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(chapter.title)
            .setContentText(chapter.collection?.title)
            .setOnlyAlertOnce(true)
            .setOngoing(isPlaying && state != 1)
        val config = PlayerHolder.notificationConfig
        config?.targetClass?.let {
            val intent = Intent().setClassName(context, it).putExtra("songInfo", chapter)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the
            // new extras, so a tap carries the latest chapter.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            builder.setContentIntent(
                if (config.pendingIntentMode == 1) PendingIntent.getBroadcast(context, 0, intent, flags)
                else PendingIntent.getActivity(context, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags))
        }
        manager.notify(NOTIFICATION_ID, builder.build())
        if (!shown) {
            shown = true
            callback?.onPlayStart()
        }
    }

    fun hide() {
        manager.cancel(NOTIFICATION_ID)
        if (shown) {
            shown = false
            callback?.onPlayStop()
        }
    }

    companion object {
        private const val CHANNEL_ID = "player"
        private const val NOTIFICATION_ID = 0x5f4d
    }
}
