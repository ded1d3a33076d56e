/*
 * Exposes the application instance as a Context for code that has none.
 */
package global

import android.content.Context
import com.norronex.toolkit.App

object AppGlobals {
    /** The application context. */
    @JvmStatic
    val context: Context get() = App.INSTANCE
}
