/*
 * Declares an event-logging interface whose four-argument logEvent overload simply forwards to
 * logDetailedEvent.
 */
package analytics

import android.os.Bundle

interface Tracker {
    fun logEvent(name: String, params: Bundle?)
    fun logDetailedEvent(category: String, action: String?, label: String?, params: Bundle?)
    fun logEvent(category: String, action: String?, label: String?, params: Bundle?) = logDetailedEvent(category, action, label, params)
    fun logPageEvent(name: String, params: Bundle)
    fun flush()
}
