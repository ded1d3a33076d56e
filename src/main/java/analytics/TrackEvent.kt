package analytics

import android.os.Bundle

/**
 * Sends one detailed event to both trackers held by TrackerHolder.
 */
fun trackEvent(category: String, action: String, label: String?, params: Bundle?) {
    TrackerHolder.logDetailedEvent(category, action, label, params)
}
