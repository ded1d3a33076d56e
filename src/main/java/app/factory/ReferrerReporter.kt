/*
 * Sends a one-time referrer event to two analytics trackers, adding the AppsFlyer UID and the
 * advertising ID. It then records in ReferrerPrefs that the report was sent, so later calls return
 * early. The in-memory isReporting flag stops overlapping calls within one process.
 */
package app.factory

import app.kvstore.ReferrerPrefs
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.norronex.toolkit.App
import analytics.TrackerHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object ReferrerReporter {

    @JvmField
    @Transient
    var isReporting = false

    @JvmStatic
    fun reportReferrer(referrer: String) {

        // Each guard returns before the flag is set, so an empty referrer or an already recorded
        // report leaves all state untouched.
        if (isReporting) return
        if (referrer.isEmpty()) return
        if (ReferrerPrefs.hasReportDfReferrer) return
        isReporting = true

        val logger = EventFactory.create(9, null, "dfReferrer", referrer)
        val appsFlyerId = try {
            AppsFlyerLib.getInstance().getAppsFlyerUID(App.INSTANCE)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        logger.put("appsFlyerId", appsFlyerId ?: "")
        val gaid = try {
            AdvertisingIdClient.getAdvertisingIdInfo(App.INSTANCE).id
        } catch (e: Exception) {
            ""
        }
        logger.put("gaid", gaid)
        val bundle = logger.bundle as Bundle
        TrackerHolder.primary?.logEvent("users_report_referrer", bundle)
        TrackerHolder.secondary?.logEvent("users_report_referrer", bundle)
        TrackerHolder.primary?.flush()
        TrackerHolder.secondary?.flush()
        ReferrerPrefs.hasReportDfReferrer = true
        isReporting = false
    }
}
