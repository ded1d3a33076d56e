/*
 * Exposes WindowCompat's switch for fitting the decor to system windows and its inset controller
 * lookup as static methods for Java callers, leaving per-API-level handling to WindowCompat.
 */
package app.ui.insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window inset controls for every API level, over WindowCompat. */
object InsetsControllers {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    @JvmStatic
    fun getInsetsController(window: Window, view: View): WindowInsetsControllerCompat? =
        WindowCompat.getInsetsController(window, view)

    /**
     * Same result as getInsetsController; callers must still handle null.
     */
    @JvmStatic
    fun get(window: Window, view: View): WindowInsetsControllerCompat? = getInsetsController(window, view)
}
