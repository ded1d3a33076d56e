package imageloader

import android.content.Context

/**
 * Loads the image at url as a bitmap for the player's notification and media session.
 */
interface ImageLoader {
    fun loadImage(context: Context?, url: String?, callback: ImageCallback?)
}
