/*
 * Hosts TaskFragment in a bare AppCompatActivity after the app's init steps and a guest sign-in,
 * then checks the screen once its list has loaded. The first test stays a guest and expects the
 * login banner. The second marks the same user as not anonymous before the fragment is added. It
 * then reads the coin amounts and follows each coin panel through the activity intent Robolectric
 * records.
 */
package app.task

import android.os.Looper
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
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
import org.robolectric.annotation.Config
import start.StandInSetting
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import app.binding.MineBinding
import start.waitFor
import start.signInThroughSkip
import android.app.Application
import java.time.Duration
import start.appInitSteps

/** The tasks tab, opened by a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TaskFragmentTest {

    @Before
    fun signInAsGuest() {
        // Runs the app's setup steps first, then signs in as a guest; every test starts from that
        // state.
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun aGuestSeesTheTaskListAndTheLoginPrompt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TaskFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding<MineBinding>()

        // The list fills asynchronously; the wait ends when the first row arrives.
        waitFor { fragment.adapter.itemCount > 0 }
        // Two group titles and the eight tasks of the stand-in's seed.
        assertEquals(10, fragment.adapter.itemCount)
        // A guest sees the login banner, while tvCopy stays hidden.
        assertEquals(View.VISIBLE, binding.loginBg.visibility)
        assertFalse(binding.tvCopy.visibility == View.VISIBLE)
    }

    @Test
    fun eachCoinPanelShowsItsCoinAndOpensThatTab() {
        // Set before the fragment is added, so the screen is built for a user who is not
        // anonymous.
        UserInfoManager.currentUser = UserInfoManager.getUser()!!.copy(anonymous = false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TaskFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding<MineBinding>()

        // The stand-in's new user holds 0 gold and 30 silver; the amounts roll in over 500 ms.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); binding.tvEasyCoinValue.text.toString() == "30" }
        // Read only once the silver amount has finished rolling in; gold stays at 0.
        assertEquals("0", binding.tvValuableCoinValue.text.toString())
        // Both panels are on screen to be tapped.
        assertTrue(binding.clEasyCoin.width > 0 && binding.clValuableCoin.width > 0)
        // Each tap records one intent and nextStartedActivity pops it, so every check reads the
        // intent of the tap just before it.
        val app = shadowOf(RuntimeEnvironment.getApplication() as Application)
        binding.clEasyCoin.performClick()
        // The easy coin panel opens TAB_SILVER and the valuable coin panel TAB_GOLD.
        assertEquals("TAB_SILVER", app.nextStartedActivity.getStringExtra("tab"))
        binding.clValuableCoin.performClick()
        assertEquals("TAB_GOLD", app.nextStartedActivity.getStringExtra("tab"))
    }
}
