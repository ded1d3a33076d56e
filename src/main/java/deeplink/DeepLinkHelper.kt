package deeplink

import android.net.Uri
import android.os.Bundle
import analytics.TrackerHolder

object DeepLinkHelper {

    /**
     * Resolves a deep link URI into a navigation target and reports an app launch event.
     *
     * @param uri the incoming URI
     * @param source the launch source; a default is used when it is empty
     * @return the resolved navigation target, null if [uri] is null
     */
    @JvmStatic
    fun resolveDeepLink(uri: Uri?, source: String?): String? {
        if (uri == null) return null

        val host = uri.host
        val navigationPath: String
        val effectiveSource: String

        if ("m.bookapp.example".equals(host, ignoreCase = true) ||
            "m-test.bookapp.example".equals(host, ignoreCase = true)
        ) {
            // The in-app route follows "/d/" in the link
            val resolved = uri.toString()
            val appLinkIndex = resolved.indexOf("/d/")
            var pathStr = resolved
            if (appLinkIndex > 0) {
                pathStr = "kakafm://" + resolved.substring(appLinkIndex + 3)
            }
            navigationPath = pathStr
            effectiveSource = if (!source.isNullOrEmpty()) source else "deeplink_u"
        } else {
            navigationPath = uri.toString()
            effectiveSource = if (!source.isNullOrEmpty()) source else "deeplink_s"
        }

        // qm_app_launch metric
        try {
            val resolved = Uri.parse(navigationPath)
            var metricAction: String? = resolved.path
            val scheme = resolved.scheme

            if (scheme != null && !scheme.startsWith("http")) {
                // Non-http schemes carry the route in the host
                metricAction = resolved.host + resolved.path
            }

            // A missing or empty path is reported as "unknown".
            if (metricAction.isNullOrEmpty()) metricAction = "unknown"

            if (metricAction.startsWith("/")) metricAction = metricAction.substring(1)

            var src = effectiveSource
            if (src.isEmpty()) src = "unknown_x"
            if (src.length > 1) {
                // Prefixes the action with the source's last character: source "deeplink_u" and
                // route "book/12" give "u/book/12".
                metricAction = src.substring(src.length - 1) + "/" + metricAction
            }

            val metricBundle = Bundle()
            metricBundle.putString("qm_source", src)
            metricBundle.putString("qm_action", metricAction)

            TrackerHolder.primary?.logEvent("qm_app_launch", metricBundle)
            TrackerHolder.secondary?.logEvent("qm_app_launch", metricBundle)
        } catch (e: Exception) {
        }
        return navigationPath
    }
}
