package app.text

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

// Click extensions: every one goes through SafeClick, so a repeated tap within its window is
// dropped.

fun View.onClick(action: () -> Unit) {
    setOnClickListener { SafeClick.click(it, action) }
}

fun View.setOnClick(action: () -> Unit) = onClick(action)

fun View.click(action: () -> Unit) = onClick(action)

fun View.clickLimited(action: () -> Unit) = onClick(action)

fun View.setSafeClickListener(action: () -> Unit) = onClick(action)

fun View.setOnThrottledClick(action: () -> Unit) = onClick(action)

fun View.setClickListener(action: () -> Unit) = onClick(action)

fun View.setClickAction(action: () -> Unit) = onClick(action)

fun View.onTrackClick(action: () -> Unit) = onClick(action)

/** For item views in a dialog: the same throttled click, returning the view for chaining. */
fun <V : View> V.itemClicks(action: () -> Unit): V {
    onClick(action)
    return this
}

/** Sets the bottom margin in pixels; views without margin layout params are left as they are. */
var View.bottomMargin: Int
    get() = (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        val params = layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = value
        layoutParams = params
    }

// Image extensions over Glide. Sizes and radii are in dp; 0 means "not set".

private fun View.dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

fun ImageView.loadImage(
    url: String?,
    radius: Float = 0f,
    width: Float = 0f,
    height: Float = 0f,
    placeholder: Int = 0,
    error: Int = 0
) {
    val transforms = mutableListOf<Transformation<Bitmap>>(CenterCrop())
    if (radius > 0f) transforms.add(RoundedCorners(dp(radius)))
    var request = Glide.with(this).load(url).transform(*transforms.toTypedArray())
    if (width > 0f && height > 0f) request = request.override(dp(width), dp(height))
    if (placeholder != 0) request = request.placeholder(placeholder)
    if (error != 0) request = request.error(error)
    request.into(this)
}

fun loadImage(
    imageView: ImageView,
    url: String?,
    radius: Float = 0f,
    width: Float = 0f,
    height: Float = 0f
) = imageView.loadImage(url, radius, width, height)

fun ImageView.loadRoundedImage(url: String?, radius: Float) = loadImage(url, radius)

fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int, error: Int) =
    loadImage(url, placeholder = placeholder, error = error)

fun ImageView.loadCircleImage(url: String?, placeholder: Int = 0) {
    var request = Glide.with(this).load(url).transform(CircleCrop())
    if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
    request.into(this)
}

fun ImageView.loadCircle(url: String?) = loadCircleImage(url)

fun ImageView.loadAvatar(url: String?) = loadCircleImage(url)
