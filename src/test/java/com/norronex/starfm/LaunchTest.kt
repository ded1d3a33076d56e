/*
 * Tests the cold start through LauncherActivity, built from the package's launch intent. The
 * launcher must finish after starting MainActivity, whose tabs must match the tab layout with find
 * first. A key_action extra or an incoming VIEW link must reach MainActivity as its deeplink and
 * end in FmCollectionActivity with the book id. Another test checks that the package manager
 * resolves both link forms to the launcher alone. The last checks that the launcher is still open
 * at 2.5 seconds yet leaves without a deferred-link answer. waitFor and nextStarted poll the
 * looper while wall time passes.
 */
package com.norronex.starfm

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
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
        // The launch intent comes from the merged manifest's launcher entry; !! fails the test if
        // the package declares none.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Runs the main looper (the launch gates also run on timers and other threads) until [done]. */
    private fun waitFor(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        // Evaluates done once more, so a timeout fails the test instead of returning silently.
        assertTrue(done())
    }

    private fun <T : Activity> nextStarted(type: Class<T>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        waitFor(20) {
            // Intents for other activities are taken off the queue and dropped while searching.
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
        // Tabs fill asynchronously, so the count comparison first waits for a non-empty list.
        waitFor(10) { main.tabs.isNotEmpty() }
        assertEquals(main.tabs.size, main.binding.mainTabs.tabCount)
        assertEquals(0, main.indexOfTab("find"))
    }

    @Test
    fun aDeepLinkInTheLaunchIntentOpensItsScreen() {
        val link = "kakafm://openbook?bookid=1"
        Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent().putExtra("key_action", link)).setup()
        val toMain = nextStarted(MainActivity::class.java)
        // The launcher passes key_action on to MainActivity under the deeplink extra.
        assertEquals(link, toMain.getStringExtra("deeplink"))
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        assertEquals(1L, nextStarted(FmCollectionActivity::class.java).getLongExtra("bookid", 0))
    }

    /**
     * The BROWSABLE category limits matches to activities whose filters accept links opened from a
     * browser.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    @Test
    fun linksFromOutsideTheAppResolveToTheLauncher() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        for (link in listOf("kakafm://openbook?bookid=2001", "https://m.bookapp.example/d/openbook?bookid=2001")) {
            // MATCH_DEFAULT_ONLY also requires the DEFAULT category in the filter. For each link,
            // the result must be exactly the launcher.
            val found = pm.queryIntentActivities(view(link), PackageManager.MATCH_DEFAULT_ONLY)
            assertEquals(listOf(LauncherActivity::class.java.name), found.map { it.activityInfo.name })
        }
    }

    @Test
    fun aWebHostLinkOpensItsCollectionThroughTheLauncher() {
        // The same web link is sent explicitly to the launcher; its data carries bookid 2001.
        val link = view("https://m.bookapp.example/d/openbook?bookid=2001").setClass(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        Robolectric.buildActivity(LauncherActivity::class.java, link).setup()
        Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
        assertEquals(2001L, nextStarted(FmCollectionActivity::class.java).getLongExtra("bookid", 0))
    }

    @Test
    fun withNoAnswerFromTheLinkGateTheLaunchDelayStillLeavesTheLauncher() {
        // Without Play services here the deferred-link gate is never asked and never answers; the
        // launch delay (three seconds, five while the login check runs) routes on all the same.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent()).setup().get()
        // 2500 ms stays under the three-second delay, so the launcher must not have finished yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertFalse(launcher.isFinishing)
        // nextStarted keeps advancing the clock past the delay until MainActivity starts.
        nextStarted(MainActivity::class.java)
        assertTrue(launcher.isFinishing)
    }
}
