/*
 * Robolectric tests of the work the application starts at launch: session and other analytics
 * events reaching StandInSetting.server's log upload, attribution conversions, crash recording
 * through CrashReporter, and home tabs taken from remote config defaults. Each test starts from
 * freshStart and then drives the app by launching LauncherActivity, pausing it, feeding the
 * attribution listener or throwing on a thread. It then polls with waitFor, which advances the
 * main looper, until the expected upload or state shows up.
 */
package app

import analytics.TrackerHolder
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import app.launcher.ForegroundTracker
import app.main.MainFragment
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.norronex.main.MainActivity
import com.norronex.starfm.LauncherActivity
import com.norronex.starfm.StarFMApplication
import crash.handler.CrashReporter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StandInSetting
import java.io.File
import java.time.Duration

/** The jobs that run from the application start and the launch: analytics, log upload, crashes, remote config. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * The application Robolectric made for this test, cast to the app's own class so that its
     * sessionListener can be reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StarFMApplication

    @Before
    fun start() {
        // The bare read touches server, so whatever its initialization does happens before
        // freshStart.
        StandInSetting.server
        StandInSetting.freshStart()
        // The foreground tracker is a static that an earlier test's application may have made: a new
        // process has only this start's, with this start's session listener.
        if (ForegroundTracker.instance!!.listeners != listOf(app.sessionListener)) {
            // Swaps in a tracker that listens only to this application's session listener and
            // registers it for this application's activity callbacks, so the launches below feed
            // this test's session.
            ForegroundTracker.instance = ForegroundTracker().also {
                it.listeners.add(app.sessionListener)
                app.registerActivityLifecycleCallbacks(it)
            }
        }
    }

    /**
     * Polls done for up to the given number of seconds. Each round advances the main looper by 200
     * ms of simulated time and sleeps 20 ms of real time so background threads can progress. The
     * final assert makes a timeout fail the test instead of returning quietly.
     */
    private fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Builds LauncherActivity from the same launch intent the launcher would send, and setup takes
     * it through create, start and resume.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    /** The events the stand-in's POST /log/upload has received, oldest first. */
    private fun uploadedEvents() = StandInSetting.server.uploadedLogs.map { JSONObject(it["data"].asString) }

    @Test
    fun theLaunchRecordsTheSessionStartAndPostsIt() {
        launch()
        waitFor { uploadedEvents().any { it.optString("event") == "session_start" } }
        assertTrue(uploadedEvents().first { it.optString("event") == "session_start" }.getLong("start_timestamp") > 0)
    }

    @Test
    fun eventsOfASessionGoUpInABatchWhenTheAppLeavesTheForeground() {
        val launcher = launch()
        waitFor { uploadedEvents().any { it.optString("event") == "session_start" } }
        // Three events are logged while the session is open, each numbered by its n parameter so
        // their order can be checked.
        for (i in 1..3) TrackerHolder.logEvent("chapter_play", Bundle().apply { putInt("n", i) })
        // Pausing and stopping the only activity takes the app out of the foreground, which is
        // what the session end and the batch wait on.
        launcher.pause().stop()
        waitFor { uploadedEvents().any { it.optString("event") == "session_end" } }
        // Only the play events and session_end are kept. Reading n gives 1, 2 and 3 for the plays
        // and an empty string for session_end, which has no n, so the plays went up in order ahead
        // of the end event.
        val after = uploadedEvents().filter { it.optString("event") in setOf("chapter_play", "session_end") }
        assertEquals(listOf("1", "2", "3", ""), after.map { it.optString("n") })
        assertEquals("session_end", after.last().getString("event"))
    }

    @Test
    fun anInstallAttributionGoesUpWithItsParameters() {
        // The listener the application start gave the attribution SDK, which hands it the conversion.
        val listener = AppsFlyerLib::class.java.getDeclaredField("conversionListener").apply { isAccessible = true }
            .get(AppsFlyerLib.getInstance()) as AppsFlyerConversionListener
        // One conversion, whose install flag comes before the other keys: one event.
        listener.onConversionDataSuccess(mapOf("is_first_launch" to "true", "media_source" to "ads", "campaign" to "spring", "af_siteid" to "site"))
        TrackerHolder.flush()
        waitFor { uploadedEvents().any { it.optString("event") == "apps_flyer_install" } }
        val install = uploadedEvents().single { it.optString("event") == "apps_flyer_install" }
        assertEquals(listOf("spring", "ads"), listOf(install.optString("af_campaign_qm"), install.optString("af_media_source_qm")))
    }

    @Test
    fun aCrashIsRecordedAndHandedToTheHandlerBeforeIt() {
        val boom = IllegalStateException("boom")
        // join waits for the thread to end, so the uncaught exception has already passed through
        // the default handler when the assertions run.
        Thread { throw boom }.apply { start(); join() }
        assertSame(CrashReporter, Thread.getDefaultUncaughtExceptionHandler())
        // The newest entry of crashList holds the very same throwable object.
        assertSame(boom, CrashReporter.crashList.last().throwable)
        // The stored sequence_crash preference is text that contains a quoted time key.
        assertTrue(CrashReporter.readPref("sequence_crash")!!.contains("\"time\""))
        // The handler chained behind it writes the crash file under the app's crash folder.
        val file = File(app.getExternalFilesDir(null), "Crash").listFiles()!!.single()
        assertTrue(file.readText().contains("IllegalStateException: boom"))
    }

    @Test
    fun theHomeChannelsComeFromTheRemoteConfigDefaults() {
        launch()
        var toMain: Intent? = null
        waitFor(20) {
            // Drains every activity started so far and keeps the first MainActivity intent. The
            // elvis keeps an intent found in an earlier round, because draining removes intents
            // from the queue.
            toMain = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name } ?: toMain
            toMain != null
        }
        // MainActivity is built from the intent the launcher sent, so it gets the same extras.
        val controller = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val main = controller.get()
        // Waits until a MainFragment has its view, because the binding and the tabs read below
        // hang off that view.
        waitFor { main.supportFragmentManager.fragments.any { it is MainFragment && it.view != null } }
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        val tab = home.binding.mainTabs.getTabAt(0)!!.customView!!.findViewById<TextView>(fm.kaka.android.R.id.tv_tab_name)
        assertEquals("Recommend", tab.text.toString())
        // Its observers of the app's static event bus would outlive this test's process.
        controller.pause().stop().destroy()
    }
}
