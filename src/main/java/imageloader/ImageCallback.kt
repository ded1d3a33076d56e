package imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Receives the result of an ImageLoader request.
 */
interface ImageCallback {
    fun onBitmap(bitmap: Bitmap?)

    fun onError(errorDrawable: Drawable?)
}
