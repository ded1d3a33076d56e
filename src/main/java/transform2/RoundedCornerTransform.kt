/*
 * Glide transformation that draws the source into a same-sized bitmap with corners rounded by
 * radius pixels; the disk cache key and equals both include radius.
 */
package transform2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 *
 * 圆角效果
 *
 */
class RoundedCornerTransform(val radius: Int) : BitmapTransformation() {
    private val ID = "com.baoerzixun.app.toolkit.GlideRoundTransform"
    val ID_BYTES = ID.toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends radius as four big-endian bytes, so a radius of 8 adds 00 00 00 08 after the ID
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The bitmap is sized to the source, not to outWidth and outHeight, and BitmapPool.get
        // returns it transparent, so the area outside the rounded rectangle stays clear.
        val bitmap: Bitmap =
            pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // The shader fills the rounded rectangle with the source pixels at their own coordinates.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        canvas.setBitmap(null)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != RoundedCornerTransform::class.java) return false
        val transform = other as RoundedCornerTransform
        if (radius != transform.radius) {
            return false
        }
        if (ID != transform.ID) {
            return false
        }
        return Arrays.equals(ID_BYTES, transform.ID_BYTES)
    }
    /**
     * A constant keeps equal instances hashing alike, whatever their radius.
     */
    override fun hashCode(): Int {
        return -1202355222
    }

}
