/*
 * Forwards every logging and flush call to up to two optional trackers, primary first and then
 * secondary, skipping whichever slot is null.
 */
package analytics

import android.os.Bundle

object TrackerHolder : Tracker {
    @JvmField
    var primary: Tracker? = null
    @JvmField
    var secondary: Tracker? = null
    @JvmField
    var enabled = false

    override fun logEvent(name: String, params: Bundle?) {
        primary?.logEvent(name, params)
        secondary?.logEvent(name, params)
    }

    /**
     * The inherited four-argument logEvent also ends up here, because the interface default
     * forwards to this method.
     */
    override fun logDetailedEvent(category: String, action: String?, label: String?, params: Bundle?) {
        primary?.logDetailedEvent(category, action, label, params)
        secondary?.logDetailedEvent(category, action, label, params)
    }

    override fun logPageEvent(name: String, params: Bundle) {
        primary?.logPageEvent(name, params)
        secondary?.logPageEvent(name, params)
    }

    override fun flush() {
        primary?.flush()
        secondary?.flush()
    }
}
