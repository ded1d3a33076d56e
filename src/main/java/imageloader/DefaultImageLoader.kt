/*
 * Downloads and decodes each image on one background thread, then reports either a bitmap or an
 * error on the main thread.
 */
package imageloader

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The loader used when no other is set: downloads the image on a background thread, decodes it and
 * answers on the main thread.
 */
class DefaultImageLoader : ImageLoader {
    /**
     * There is only one thread, so requests are fetched one at a time in the order they were made.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun loadImage(context: Context?, url: String?, callback: ImageCallback?) {
        if (url.isNullOrEmpty()) {
            // A null or empty url fails at once on the caller's thread, without a post to the main
            // thread.
            callback?.onError(null)
            return
        }
        executor.execute {
            val bitmap = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                try {
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, including a stream that BitmapFactory cannot decode, ends as a null
                // bitmap and so as onError.
                null
            }
            mainHandler.post {
                if (bitmap != null) callback?.onBitmap(bitmap) else callback?.onError(null)
            }
        }
    }
}
