/*
 * Drives the main screen's promotion pop-up end to end under Robolectric, against the server from
 * StandInSetting. The test starts MainActivity and waits for the intent it fires at
 * PromoteDialogActivity. It then builds that dialog from the captured intent and taps its image,
 * checking the path of the WebActivity that opens. nextStarted polls the shadow application's
 * started-activity queue while advancing the main looper, because both starts follow asynchronous
 * work.
 */
package com.norronex.main.pop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.kvstore.ReferrerPrefs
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

/** The main screen's pop-up from GET /home/popups: it shows its image and its tap opens its link. */
@RunWith(RobolectricTestRunner::class)
class PromoteDialogTest {

    @Before
    fun backend() {
        // Read only so that server is initialised before freshStart runs; its value is not used
        // here.
        StandInSetting.server
        StandInSetting.freshStart()
    }

    private fun <T : Activity> nextStarted(type: Class<T>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        // Polls for up to 20 seconds of wall time. Each round advances the main looper's clock 200
        // ms and sleeps 20 ms so background threads can post their results.
        val end = System.currentTimeMillis() + 20_000
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            // Drains the queue of started intents and keeps the first whose component matches
            // type. Intents for other activities are discarded on the way and cannot be found by a
            // later call.
            found = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        }
        return found ?: throw AssertionError("${type.simpleName} not started")
    }

    @Test
    fun theMainScreenShowsThePopupAndItsTapOpensItsPage() {
        // A last-shown time of zero lifts the pop-up's throttle for this start. The later check
        // that it became positive shows the dialog recorded its showing.
        ReferrerPrefs.promotePopLastTime = 0
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val toPopup = nextStarted(PromoteDialogActivity::class.java)
        assertEquals(1, toPopup.getIntExtra("promote_pop_id", 0))
        assertTrue(toPopup.getStringExtra("promote_pop_img")!!.endsWith("/images/popup/1.png"))

        val popup = Robolectric.buildActivity(PromoteDialogActivity::class.java, toPopup).setup().get()
        assertFalse(popup.isFinishing)
        assertTrue(ReferrerPrefs.promotePopLastTime > 0)

        // The tap must both finish the dialog and start WebActivity with the promo path carrying
        // the pop-up's id 1.
        popup.binding.promoteImg.performClick()
        assertTrue(popup.isFinishing)
        val page = nextStarted(com.norronex.web.WebActivity::class.java)
        assertEquals(StandInSetting.server.baseUrl + "/web/promo?popup_id=1", page.getStringExtra("webpath"))
    }
}
