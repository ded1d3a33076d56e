/*
 * Turns AppsFlyer conversion data into an install analytics event and stores the media source in
 * ReferrerPrefs. The callback scans the map once to set the flags, then logs "apps_flyer_install"
 * to both trackers on a first launch that carries a source or campaign key. Every success callback
 * ends by marking hasFetchedAFLink, even for a null map. The other callbacks do nothing.
 */
package analytics.attribution

import android.os.Bundle
import app.kvstore.ReferrerPrefs
import bundle.BundleUtils
import com.appsflyer.AppsFlyerConversionListener
import analytics.TrackerHolder
import java.util.HashMap

class AttributionListener : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        map?.entries?.forEach {
            val key = it.key
            val value = it.value
        }

        var firstLaunchParam: String? = null
        var isFirstLaunch = false
        var hasSource = false
        var hasCampaign = false

        // Every key is read first, so the install check below sees all the flags whatever the
        // map's order.
        map?.keys?.forEach { key ->
            val value = map[key]
            when {
                key.equals("is_first_launch", true) -> {
                    if (value is String) {
                        // toBoolean gives true only for "true" in any case. Non-string values
                        // leave the flag false.
                        isFirstLaunch = value.toBoolean()
                    }
                }

                // Both deep-link keys write the same variable, so the one met last in the map
                // wins.
                key.equals("af_dp", true)
                    || key.equals("deep_link_value", true) -> {
                    if (value is String) {
                        firstLaunchParam = value
                    }
                }

                // Only the key's presence counts here, whatever its value.
                key.equals("af_status", true) -> {
                    hasSource = true
                }

                key.equals("media_source", true) -> {
                    hasSource = true
                    if (value is String) {
                        ReferrerPrefs.mediaSource = value
                    }
                }

                // Every other key: note the campaign
                else -> {
                    // Matched ignoring case, like the other keys.
                    if (key.equals("campaign", true)) {
                        hasCampaign = true
                    }
                }
            }
        }
        // Checked once per callback, so one conversion logs the event at most once.
        if (isFirstLaunch && (hasSource || hasCampaign)) {
            val params = HashMap<String, Any>()
            // The map can't be null here, because isFirstLaunch only becomes true while reading a
            // non-null map.
            map!!.keys.forEach {
                val value = map[it]
                // Keys are renamed unless they already start with "af_". For example,
                // "media_source" is logged as "af_media_source_qm" and "af_status" stays as it is.
                // Non-string values are dropped.
                val key = if (it.startsWith("af_")) {
                    it
                } else {
                    "af_${it}_qm"
                }
                if (value is String) {
                    params[key] = value
                }
            }
            val bundle = Bundle()
            params.entries.forEach {
                bundle.putAll(BundleUtils.fromPair(it.key to it.value))
            }
            // Both trackers get the same bundle, and a null holder is skipped.
            TrackerHolder.primary?.logEvent("apps_flyer_install", bundle)
            TrackerHolder.secondary?.logEvent("apps_flyer_install", bundle)
        }
        if (isFirstLaunch && !firstLaunchParam.isNullOrEmpty()) {
            // TODO 没有相关处理逻辑
            ReferrerPrefs.hasFetchedAFLink
        }
        ReferrerPrefs.hasFetchedAFLink = true
    }

    override fun onConversionDataFail(error: String?) {
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        map?.entries?.forEach {
            val key = it.key
            val value = it.value
        }
    }

    override fun onAttributionFailure(error: String?) {
    }
}
