package reader

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route

object ReaderUtils {
    /** Whether the activity is the text reader (a route of the Txt group), where the floating
     *  play view stays away. */
    @JvmStatic
    fun isEnabled(activity: Activity): Boolean =
        activity.javaClass.getAnnotation(Route::class.java)?.path?.startsWith("/Txt/") == true
}
