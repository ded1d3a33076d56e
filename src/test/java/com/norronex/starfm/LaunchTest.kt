package com.norronex.starfm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.norronex.fm.FmCollectionActivity
import com.norronex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StandInSetting
import java.time.Duration

/** The start: the manifest's application, then its launcher activity, as Android starts them. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun backend() {
        StandInSetting.server
        StandInSetting.freshStart()
    }

    private fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Runs the main looper (the launch gates also run on timers and other threads) until [done]. */
    private fun waitFor(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T : Activity> nextStarted(type: Class<T>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        waitFor(20) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
                ?.let { found = it }
            found != null
        }
        return found!!
    }

    @Test
    fun theLaunchReachesTheMainScreenWithItsTabs() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent()).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
        assertTrue(launcher.isFinishing)
        waitFor(10) { main.tabs.isNotEmpty() }
        assertEquals(main.tabs.size, main.binding.mainTabs.tabCount)
        assertEquals(0, main.indexOfTab("find"))
    }

    @Test
    fun aDeepLinkInTheLaunchIntentOpensItsScreen() {
        val link = "kakafm://openbook?bookid=1"
        Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent().putExtra("key_action", link)).setup()
        val toMain = nextStarted(MainActivity::class.java)
        assertEquals(link, toMain.getStringExtra("deeplink"))
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        assertEquals(1L, nextStarted(FmCollectionActivity::class.java).getLongExtra("bookid", 0))
    }

    @Test
    fun withNoAnswerFromTheLinkGateTheLaunchDelayStillLeavesTheLauncher() {
        // Without Play services here the deferred-link gate is never asked and never answers; the
        // launch delay (three seconds, five while the login check runs) routes on all the same.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertFalse(launcher.isFinishing)
        nextStarted(MainActivity::class.java)
        assertTrue(launcher.isFinishing)
    }
}
