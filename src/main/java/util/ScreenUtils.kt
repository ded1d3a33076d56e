package util

import android.content.res.Resources

object ScreenUtils {
    /** The display width in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
