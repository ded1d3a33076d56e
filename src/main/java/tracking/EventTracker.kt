package tracking

import analytics.Tracker
import analytics2.EventPostTask
import analytics2.FlushTask
import android.content.Context
import android.os.Bundle
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * Collects the app's analytics events and hands them out on [flush] (session start and end, leaving
 * the launcher). Events are written to the log, tagged with the app's package when a context is
 * given; the tracker given the app's context also keeps each event in the log store, and its
 * [flush] uploads the stored records (analytics2).
 */
class EventTracker(context: Context? = null) : Tracker {

    private val tag = "EventTracker" + (context?.packageName?.let { "[$it]" } ?: "")
    private val pending = ArrayList<Pair<String, Bundle?>>()
    private val stored = context != null

    override fun logEvent(name: String, params: Bundle?) {
        synchronized(pending) { pending.add(name to params) }
        if (stored) {
            val record = JSONObject().put("event", name)
            params?.keySet()?.forEach { record.put(it, JSONObject.wrap(params.get(it))) }
            store.execute(EventPostTask(record.toString(), 0))
        }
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
        if (stored) store.execute(FlushTask.INSTANCE)
    }

    companion object {
        /** One worker, so a flush runs after the records logged before it are stored. */
        private val store = Executors.newSingleThreadExecutor()
    }
}
