/*
 * Writes cookies for a URL through one CookieManager, fetched lazily on first use, and flushes
 * them to persistent storage after each batch.
 */
package app.auth3

import android.webkit.CookieManager

object CookieHelper {
    private val manager: CookieManager by lazy {
        CookieManager.getInstance()
    }

    fun getCookieManager(): CookieManager {
        return manager
    }

    // Arguments are name/value pairs.
    fun setCookies(url: String, vararg cookies: Any?) {
        var i = 0
        while (i < cookies.size) {
            // Each pair becomes one "name=value;" string; for example, ("sid", 5) gives "sid=5;".
            getCookieManager().setCookie(url, "${cookies[i]}=${cookies[i + 1]};")
            i += 2
        }
        getCookieManager().flush()
    }
}
