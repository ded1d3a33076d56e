package util

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Android 8.0 throws when a translucent or floating activity asks for a fixed orientation. The
 * fix clears the requested orientation before onCreate checks it.
 */
object OrientationFix {
    /** Whether the activity's theme makes it translucent or floating. */
    @JvmStatic
    fun needsFix(activity: Activity): Boolean {
        val attrs = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        return try {
            attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }

    /** Sets the activity's requested orientation to unspecified; true when it was set. */
    @JvmStatic
    fun fix(activity: Activity): Boolean = try {
        val field = Activity::class.java.getDeclaredField("mActivityInfo")
        field.isAccessible = true
        (field.get(activity) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        true
    } catch (e: Exception) {
        false
    }
}
