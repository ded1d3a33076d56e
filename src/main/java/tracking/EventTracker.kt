package tracking

import analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Collects the app's analytics events and hands them out on [flush] (session start and end, leaving
 * the launcher). Events are written to the log, tagged with the app's package when a context is
 * given.
 */
class EventTracker(context: Context? = null) : Tracker {

    private val tag = "EventTracker" + (context?.packageName?.let { "[$it]" } ?: "")
    private val pending = ArrayList<Pair<String, Bundle?>>()

    override fun logEvent(name: String, params: Bundle?) {
        synchronized(pending) { pending.add(name to params) }
    }

    override fun logDetailedEvent(category: String, action: String?, label: String?, params: Bundle?) {
        val bundle = Bundle(params ?: Bundle()).apply {
            putString("category", category)
            action?.let { putString("action", it) }
            label?.let { putString("label", it) }
        }
        logEvent(category, bundle)
    }

    override fun logPageEvent(name: String, params: Bundle) {
        logEvent("page_$name", params)
    }

    override fun flush() {
        val events = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        for ((name, params) in events) {
            Log.i(tag, if (params == null) name else "$name $params")
        }
    }
}
