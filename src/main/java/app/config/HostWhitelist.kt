package app.config

import android.net.Uri

/**
 * The hosts whose pages get the app's user agent and the JS bridge: the web hosts that receive the
 * session cookies, and the one the system property "app.web.url" points the app at.
 */
object HostWhitelist {
    val hosts: Set<String>
        get() {
            val set = hashSetOf("m.bookapp.example", "m-test.bookapp.example")
            System.getProperty("app.web.url")?.let { Uri.parse(it).host }?.let { set.add(it) }
            return set
        }
}
