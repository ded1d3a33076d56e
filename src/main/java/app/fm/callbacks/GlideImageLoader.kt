/*
 * Loads an image URL as a bitmap, center-cropped and then rounded to 20dp corners. It hands the
 * bitmap, or the failure, to an ImageCallback through BitmapTarget.
 */
package app.fm.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui.util.AppUtils
import com.bumptech.glide.Glide
import imageloader.ImageCallback
import imageloader.ImageLoader
import transform2.RoundedCornerTransform

class GlideImageLoader : ImageLoader {
    override fun loadImage(context: Context?, url: String?, callback: ImageCallback?) {
        // A null context throws here. CenterCrop runs before the corner transform, so the rounding
        // applies to the already cropped bitmap.
        val options = Glide.with(context!!)
            .asBitmap()
            .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                RoundedCornerTransform(
                    AppUtils.dpToPx(context, 20F)
                ))
            .load(url)
        options.into(BitmapTarget(callback))
    }

    class BitmapTarget(private val callback: ImageCallback?) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback!!.onError(errorDrawable)
        }
        override fun onResourceReady(
            resource: Bitmap,
            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
        ) {
            callback!!.onBitmap(resource)
        }
        /**
         * The target keeps no reference to the bitmap, so there is nothing to release when Glide
         * clears it.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

    }
}
