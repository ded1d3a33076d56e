/*
 * Static helpers grouped in one object. interpolateColor uses the sRGB/linear converters to blend
 * ARGB colours in linear light. isContextAlive relies on findActivity to unwrap a Context. The
 * rest read a themed dialog font, read intent extras, show or hide the keyboard, and log
 * collection click and show events to both trackers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.TrackerHolder
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.math.MathUtils
import app.data.model.Collection2
import app.ui.util.ViewFinder
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import app.bundle.BundleBuilder
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import kotlin.math.pow

object CommonUtils {

    @JvmStatic
    fun srgbToLinear(value: Float): Float {
        // Standard sRGB decode: a linear segment below 0.04045 and a 2.4 power curve above it. For
        // example, 0.5 becomes about 0.214.
        return if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).pow(2.4f)
    }

    @JvmStatic
    fun linearToSrgb(value: Float): Float {
        // Inverse of srgbToLinear, so 0.214 maps back to about 0.5.
        return if (value <= 0.0031308f) value * 12.92f else (value.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }

    @JvmStatic
    fun appendObjectName(obj: Any?, sb: StringBuilder) {
        if (obj == null) {
            sb.append("null")
            return
        }
        val simpleName = obj.javaClass.simpleName
        // An anonymous class has an empty simple name, so the text after the last dot is used
        // instead. For example, "a.b.Outer$1" becomes "Outer$1".
        val name = if (simpleName.isNotEmpty()) simpleName else run {
            val fullName = obj.javaClass.name
            val dotIndex = fullName.lastIndexOf('.')
            if (dotIndex > 0) fullName.substring(dotIndex + 1) else fullName
        }
        sb.append(name)
        sb.append('{')
        sb.append(Integer.toHexString(System.identityHashCode(obj)))
    }

    @JvmStatic
    fun interpolateColor(progress: Float, color1: Int, color2: Int): Int {
        // Equal colours are returned as they are, which skips the round trip through the float
        // conversions.
        if (color1 == color2) return color1
        // Alpha is blended directly, but RGB is first converted to linear. Black to white at 0.5
        // gives linear 0.5, which converts back to about 0.735, or 188 rather than 128.
        val alpha1 = (color1 shr 24 and 0xff) / 255.0f
        val r1 = srgbToLinear((color1 shr 16 and 0xff) / 255.0f)
        val g1 = srgbToLinear((color1 shr 8 and 0xff) / 255.0f)
        val b1 = srgbToLinear((color1 and 0xff) / 255.0f)
        val r2 = srgbToLinear((color2 shr 16 and 0xff) / 255.0f)
        val g2 = srgbToLinear((color2 shr 8 and 0xff) / 255.0f)
        val b2 = srgbToLinear((color2 and 0xff) / 255.0f)
        val a = MathUtils.lerp(alpha1, (color2 shr 24 and 0xff) / 255.0f, progress)
        val r = MathUtils.lerp(r1, r2, progress)
        val g = MathUtils.lerp(g1, g2, progress)
        val b = MathUtils.lerp(b1, b2, progress)
        val finalR = linearToSrgb(r) * 255.0f
        val finalG = linearToSrgb(g) * 255.0f
        val finalB = linearToSrgb(b) * 255.0f
        // Each channel is rounded back to 0..255 and packed into ARGB order.
        return Math.round(a * 255.0f) shl 24 or (Math.round(finalR) shl 16) or (Math.round(finalG) shl 8) or Math.round(finalB)
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        // Recurses through nested ContextWrappers until it finds an Activity. A null or
        // non-wrapper context yields null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    @JvmStatic
    fun BottomDialog.font(res: Int? = null, attr: Int? = null): Typeface? {
        // Only attr is read. The theme attribute resolves to a font resource; a resource ID of 0
        // or a failed load gives null. The typed array is recycled in finally on every path.
        if (attr == null) {
            throw IllegalArgumentException("font: You must specify a resource ID or literal value")
        }
        val attrId = requireNotNull(attr)
        val attrs = intArrayOf(attrId)
        val typedArray = this.windowContext.theme.obtainStyledAttributes(attrs)
        try {
            val resId = typedArray.getResourceId(0, 0)
            return if (resId != 0) {
                try {
                    ResourcesCompat.getFont(this.windowContext, resId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } else null
        } finally {
            typedArray.recycle()
        }
    }

    @JvmStatic
    fun getChapterId(intent: Intent?): Long {
        // Both a null intent and a missing extra give 0.
        return intent?.getLongExtra("chapterid", 0L) ?: 0L
    }

    @JvmStatic
    fun getBookId(intent: Intent?): Long {
        return intent?.getLongExtra("bookid", 0L) ?: 0L
    }

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean {
        if (activity == null) return false
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean {
        // A null context counts as not alive. A context with no Activity behind it, such as the
        // application context, counts as alive.
        if (context == null) return false
        val activity = findActivity(context)
        return if (activity != null) !isActivityFinishing(activity) else true
    }

    @JvmStatic
    fun hasContent(layout: DialogActionButtonLayout?): Boolean {
        // A null layout has no content. Otherwise it has content if any button is visible or the
        // checkbox prompt is visible.
        return layout != null && (layout.visibleButtons.isNotEmpty() || ViewFinder.isVisible(layout.checkBoxPrompt))
    }

    @JvmStatic
    fun toggleKeyboard(activity: Activity, value: Boolean) {
        if (value) {
            (activity.getSystemService("input_method") as InputMethodManager).toggleSoftInput(0, 2)
        } else {
            // With nothing focused, a new View stands in, so there is always a view whose token
            // can be passed.
            val view = activity.currentFocus ?: View(activity)
            (activity.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun logClickItemCollection(collection: Collection2, category: String?, label: String?) {
        // A missing collection id is logged as 0. infra_feedback is added only when present, and
        // the same bundle goes to each tracker that is not null.
        val collectionId = collection.collectionId ?: 0L
        val builder = BundleBuilder(9, null)
        builder.putLong("collection_id", collectionId)
        collection.infraFeedback?.let { feedback ->
            builder.putValue("infra_feedback", feedback)
        }
        val params = builder.target as Bundle
        TrackerHolder.primary?.logDetailedEvent("click_item_collection", category, label, params)
        TrackerHolder.secondary?.logDetailedEvent("click_item_collection", category, label, params)
    }

    @JvmStatic
    fun logClickItemCollectionDefault(collection: Collection2, category: String? = null, label: String? = null, flags: Int = 0) {
        logClickItemCollection(collection, category, label)
    }

    @JvmStatic
    fun logShowItemCollection(collection: Collection2, category: String? = null, label: String? = null, flags: Int = 0) {
        // When bit 1 of flags is set, the category is dropped: flags = 1 sends a null category.
        // Show events never carry a label.
        val effectiveCategory = if ((flags and 1) != 0) null else category
        val collectionId = collection.collectionId ?: 0L
        val builder = BundleBuilder(9, null)
        builder.putLong("collection_id", collectionId)
        collection.infraFeedback?.let { feedback ->
            builder.putValue("infra_feedback", feedback)
        }
        val params = builder.target as Bundle
        TrackerHolder.primary?.logDetailedEvent("show_item_collection", effectiveCategory, null, params)
        TrackerHolder.secondary?.logDetailedEvent("show_item_collection", effectiveCategory, null, params)
    }
}
