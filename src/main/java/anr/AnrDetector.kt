/*
 * Records the main thread's stack when this app is reported as not responding. reportAnrIfNeeded
 * scans the ActivityManager's error-state list and, for each NOT_RESPONDING entry with this
 * process's uid, turns the main looper thread's stack into a JSON array string. It saves that
 * string as an InstrumentData record only when it differs from lastStackTrace and the thread
 * counts as SDK-related. AnrCheckRunnable looks up the ActivityManager and runs this check.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.wrapper.AppContextProvider
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {
    val myUid: Int = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastStackTrace: String = ""
    val anrCheckRunnable: Runnable = AnrCheckRunnable

    @JvmStatic
    fun reportAnrIfNeeded(am: ActivityManager) {
        // Once CrashShieldHandler has flagged this object, the scan is skipped entirely.
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return

        try {
            val processes = am.processesInErrorState
            if (processes != null) {
                for (info in processes) {
                    // Matching is by uid, not pid, so a hang in another process with the same uid
                    // still captures this process's main thread.
                    if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.uid == myUid) {
                        val mainThread = Looper.getMainLooper().thread
                        val errorStack = mainThread.stackTrace
                        val stackTrace = JSONArray().apply {
                            errorStack.forEach { put(it.toString()) }
                        }.toString()
                        // lastStackTrace is updated before save(). If saving throws, the same
                        // stack is still not sent again.
                        if (stackTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                            lastStackTrace = stackTrace
                            InstrumentData.Builder.build(info.shortMsg, stackTrace).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    object AnrCheckRunnable : Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) return

            // Exceptions here, such as from the service lookup or the cast, are dropped silently;
            // only other Throwables reach CrashShieldHandler.
            try {
                val manager = AppContextProvider.applicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnrIfNeeded(manager)
            } catch (ignore: Exception) {
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, this)
            }
        }
    }

}
