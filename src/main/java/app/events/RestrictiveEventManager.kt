/*
 * Holds per-event parameter rules parsed from the app's fetched settings and answers lookups
 * against them. loadRestrictiveParams fills the two shared concurrent collections, and
 * getRestrictiveParamValue reads the rule list, so lookups made before a load find nothing and
 * return null. Both methods return early once the crash shield has flagged this object, and both
 * swallow exceptions.
 */
package app.events

import app.wrapper.AppContextProvider
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventManager {
    var isInitialized = false
    private val eventRules: MutableList<RestrictiveEventRule> = CopyOnWriteArrayList()
    /**
     * Names of events whose settings entry has a process_event_name key, added whether or not that
     * event has parameter rules.
     */
    private val processEventNames: MutableSet<String?> = CopyOnWriteArraySet()

    internal class RestrictiveEventRule(
        val eventName: String?,
        var restrictiveParams: MutableMap<String?, String?>
    )

    fun getRestrictiveParamValue(eventName: String?, paramKey: String?): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // Iterates a snapshot so that a concurrent reload cannot change the list mid-lookup.
            // The first rule matching eventName decides: rule A with {k=v} gives v for (A, k) and
            // null for (A, x).
            val eventRules: List<RestrictiveEventRule?> = ArrayList(eventRules)
            for (eventRule in eventRules) {
                if (eventRule == null || eventName != eventRule.eventName) {
                    continue
                }
                for (key in eventRule.restrictiveParams.keys) {
                    if (paramKey == key) {
                        return eventRule.restrictiveParams[key]
                    }
                }
            }
        } catch (e: Exception) { }
        catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
        // Reached when nothing matches, after an exception, or after a throwable is reported.
        return null
    }

    /** Rebuilds the rules and the processed event names from the app settings. */
    fun loadRestrictiveParams() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            val applicationId = AppContextProvider.getApplicationId()
            val appSettings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
            if (appSettings != null) {
                val restrictiveParamsJsonString = appSettings.restrictiveDataSetting
                if (!restrictiveParamsJsonString.isNullOrEmpty()) {
                    val restrictiveParamsJson = JSONObject(restrictiveParamsJsonString)
                    // Old state is cleared only after the settings string parses as JSON, so a
                    // malformed string leaves the previous rules in place.
                    eventRules.clear()
                    processEventNames.clear()
                    for (key in restrictiveParamsJson.keys()) {
                        val eventObject = restrictiveParamsJson.getJSONObject(key)
                        if (eventObject != null) {
                            val restrictiveParamsJson = eventObject.optJSONObject("restrictive_param")
                            // A rule joins eventRules only when its entry has a restrictive_param
                            // object, and its map is a copy of that object's string pairs.
                            val eventRule: RestrictiveEventRule = RestrictiveEventRule(key, HashMap())
                            if (restrictiveParamsJson != null) {
                                eventRule.restrictiveParams = HashMap(Utility.convertJSONObjectToStringMap(restrictiveParamsJson))
                                eventRules.add(eventRule)
                            }
                            if (eventObject.has("process_event_name")) {
                                processEventNames.add(eventRule.eventName)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
