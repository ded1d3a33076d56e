package transform2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.resource.bitmap.e_2
import java.security.MessageDigest
import java.util.Arrays
import transform.b_2
import x2.c_2

/**
 *
 * 圆角效果
 *
 */
class RoundedCornerTransform(val radius: Int) : e_2() {
    private val ID = "com.baoerzixun.app.toolkit.GlideRoundTransform"
    val ID_BYTES = ID.toByteArray(b_2.a)

    override fun a(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun c(pool: c_2, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap: Bitmap =
            pool.e(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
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
    override fun hashCode(): Int {
        return -1202355222
    }

}
