package prefs

import android.app.Application

/**
 * The application the player's preference stores run in; set once by the application at start.
 */
object PrefsContext {
    @JvmStatic
    var application: Application? = null
}
