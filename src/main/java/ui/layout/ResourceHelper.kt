/*
 * Resolves view dimensions in pixels and colors. resolveThemeColor prefers a theme attribute when
 * attrRes is given and otherwise reads fallbackColorRes through ContextCompat.getColor.
 */
package ui.layout

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat as ContextColors

object ResourceHelper {
    fun <T : View> dimensionFromView(view: T, @DimenRes resId: Int): Int {
        return view.context.resources.getDimensionPixelSize(resId)
    }

    @ColorInt
    fun resolveThemeColor(
        context: Context,
        @ColorRes fallbackColorRes: Int? = null,
        @AttrRes attrRes: Int? = null,
        defaultColor: (() -> Int)? = null
    ): Int {
        // With a null attrRes the let block is skipped and the color comes from fallbackColorRes
        // instead.
        return attrRes?.let {
            val typedArray = context.theme.obtainStyledAttributes(intArrayOf(it))
            try {
                // A missing attribute reads as TRANSPARENT, so an attribute that really is
                // transparent also takes defaultColor when one is given.
                val value = typedArray.getColor(0, Color.TRANSPARENT)
                // An unset theme attribute falls back to the supplied default, if any.
                if (value == Color.TRANSPARENT && defaultColor != null) {
                    defaultColor.invoke()
                } else {
                    value
                }
            } finally {
                // Recycling happens in finally, so the typed array is returned even if
                // defaultColor throws.
                typedArray.recycle()
            }
        } ?: ContextColors.getColor(context, fallbackColorRes ?: 0)
    }
}
