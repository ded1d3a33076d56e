package util

import android.content.res.Resources

object DisplayUtils {
    /** [dp] in pixels at the display's density, rounded to nearest. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
