/*
 * Lets Java code load images, attach click actions and set background colours through static
 * methods that take the view first. Every method except setBackgroundColorRes passes its arguments
 * unchanged to a view extension. Rounding, placeholders and any click filtering therefore come
 * only from those extensions. Many names reach one call, so changing an extension changes each
 * alias that forwards to it.
 */
package app.text

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

/** Static forms of the view extensions in ViewExt.kt, for callers that pass the view first. */
object ViewUtils {

    /**
     * Java callers may leave off trailing arguments; the ones left off reach the extension as 0.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        url: String?,
        radius: Float = 0f,
        width: Float = 0f,
        height: Float = 0f,
        placeholder: Int = 0,
        error: Int = 0
    ) = imageView.loadImage(url, radius, width, height, placeholder, error)

    @JvmStatic
    @JvmOverloads
    fun loadRoundImage(
        imageView: ImageView,
        url: String?,
        radius: Float,
        width: Float = 0f,
        height: Float = 0f,
        placeholder: Int = 0,
        error: Int = 0
    ) = imageView.loadImage(url, radius, width, height, placeholder, error)

    @JvmStatic
    @JvmOverloads
    fun loadRoundedImage(
        imageView: ImageView,
        url: String?,
        radius: Float,
        width: Float = 0f,
        height: Float = 0f,
        placeholder: Int = 0,
        error: Int = 0
    ) = imageView.loadImage(url, radius, width, height, placeholder, error)

    /**
     * Passes only url and radius, so size, placeholder and error take the extension's own
     * defaults.
     */
    @JvmStatic
    fun loadCover(imageView: ImageView, url: String?, radius: Float) = imageView.loadImage(url, radius)

    @JvmStatic
    fun loadIcon(imageView: ImageView, url: String?) = imageView.loadImage(url)

    @JvmStatic
    fun loadCircleImage(imageView: ImageView, url: String?) = imageView.loadCircleImage(url)

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?) = imageView.loadAvatar(url)

    @JvmStatic
    fun onClick(view: View, action: () -> Unit) = view.onClick(action)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.onClick(action)

    @JvmStatic
    fun setSafeClick(view: View, action: () -> Unit) = view.onClick(action)

    /**
     * Despite the name, this does the same as onClick: the action goes to view.onClick unchanged.
     */
    @JvmStatic
    fun setOnSafeClick(view: View, action: () -> Unit) = view.onClick(action)

    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) = view.onClick(action)

    @JvmStatic
    fun setThrottledClickListener(view: View, action: () -> Unit) = view.onClick(action)

    @JvmStatic
    fun setBackgroundColorRes(view: View, colorRes: Int) =
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
}
