/*
 * Records uncaught exceptions in the "latest_crash" preferences and reports crash patterns to both
 * trackers before passing the crash on to previousHandler. A crash within 10 s of startTime is
 * stored as "fast_crash" the first time. The next one reports the stored text and clears it. A
 * crash within 20 s of any crash kept in crashList reports and clears "sequence_crash". Otherwise
 * the crash is appended and the whole list is saved.
 */
package crash.handler

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.util.JsonUtils
import com.norronex.toolkit.App
import kotlin.math.abs

object CrashReporter : Thread.UncaughtExceptionHandler {
    /**
     * Gets every crash after this handler's own reporting, even if that reporting threw.
     */
    var previousHandler: CrashHandlerDelegate? = null
    val prefs: SharedPreferences = App.INSTANCE.getSharedPreferences("latest_crash", Context.MODE_PRIVATE)
    /**
     * Set when this object is first initialised, not when the process starts.
     */
    val startTime = System.currentTimeMillis()
    val crashList: ArrayList<CrashInfo> = ArrayList()

    override fun uncaughtException(p: Thread, throwable: Throwable) {
        try {
            val crashInfo = CrashInfo(throwable)
            val scInfo = readPref("fast_crash")
            if (abs(crashInfo.time - startTime) < 10 * 1000) {
                if (TextUtils.isEmpty(scInfo)) {
                    writePref("fast_crash", JsonUtils.toJson(crashInfo))
                } else {
                    writePref("fast_crash", "")
                    reportEvent("fastCrashInfo", scInfo)
                }
            }
            var isSequenceAct = false
            if (crashList.size > 0) {
                for (info in crashList) {
                    // For example, a crash 15 s after a listed one counts as a sequence. One 25 s
                    // later does not.
                    if (abs(crashInfo.time - info.time) < 20 * 1000) {
                        isSequenceAct = true
                        break
                    }
                }
            }
            if (isSequenceAct) {
                // What gets reported is the stored list from earlier crashes. The current crash is
                // not included.
                val sequenceInfo = readPref("sequence_crash")
                writePref("sequence_crash", "")
                reportEvent("frequentlyCrashInfo", sequenceInfo)
            } else {
                crashList.add(crashInfo)
                if (crashList.size > 0) {
                    writePref("sequence_crash", JsonUtils.toJson(crashList))
                }
            }
        } catch (ignored: Throwable) {
        }
        if (previousHandler != null) {
            previousHandler?.uncaughtException(p, throwable)
        }
    }

    class CrashInfo(@Transient var throwable: Throwable?) {
        var time: Long = System.currentTimeMillis()
        override fun toString(): String {
            return "crash:${throwable?.message}, time:$time"
        }
    }

    fun readPref(name: String): String? {
        // An absent key reads as "", which is why the callers test for emptiness.
        return prefs.getString(name, "")
    }

    fun writePref(name: String, value: String?) {
        val editor = prefs.edit()
        editor.putString(name, value)
        // commit writes synchronously, so the value is on disk before the handler goes on.
        editor.commit()
    }

    fun reportEvent(eventId: String, value: String?) {
        val builder = BundleBuilder(9, null)
        builder.putString("info", value ?: "")
        val bundle = builder.bundle as Bundle
        TrackerHolder.primary?.logDetailedEvent(eventId, null, null, bundle)
        TrackerHolder.secondary?.logDetailedEvent(eventId, null, null, bundle)
        try {
            // This blocks the crashing thread for one second per report, which delays the hand-off
            // to previousHandler.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
