/*
 * Checks that tapping an interest saves it for a guest user. The test first signs in through the
 * login page's skip button and waits for a token. It then opens the interest screen by route,
 * waits for the grid, and taps the first row. It confirms the save by asking InterestRepository
 * for the preferences again until that row comes back checked.
 */
package com.norronex.main.interest

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import interest.ui.InterestFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.RouteTables
import start.StandInSetting
import start.waitFor
import start.appInitSteps

/** Interests (/interest/interest): GET /user/preferences fills the grid, a tap saves the choice with POST. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InterestActivityTest {

    @Before
    fun start() {
        appInitSteps()
    }

    @Test
    fun aTappedInterestIsSaved() {
        // The preferences belong to a user: a guest signs in through the login page's skip first.
        val login = Robolectric.buildActivity(LoginActivity::class.java)
        // Applied before setup, so it already holds when the login page starts.
        shadowOf(login.get()).setIsTaskRoot(false)
        val loginPage = login.setup().get()
        loginPage.vb.tvSkip.performClick()
        // Both are needed: the login page is closing, and a token is stored for the later
        // requests.
        waitFor { loginPage.isFinishing && UserInfoManager.hasToken() }

        val app = RuntimeEnvironment.getApplication() as Application
        ARouter.getInstance().build("/interest/interest").navigation(app)
        val page = Robolectric.buildActivity(InterestActivity::class.java, requireNotNull(shadowOf(app).nextStartedActivity)).setup().get()
        val grid = page.supportFragmentManager.fragments.filterIsInstance<InterestFragment>().first()
        waitFor { grid.adapter.itemCount > 0 }
        val first = grid.adapter.items!!.first()
        // The first interest must start unchecked; otherwise a tap could uncheck it and the final
        // wait would prove nothing.
        assertTrue(!first.checked)

        val list = grid.requireView().findViewById<RecyclerView>(fm.kaka.android.R.id.recycler_view)
        waitFor { list.childCount > 0 }
        // Child 0 is the first row laid out, which matches items.first() while the list is
        // unscrolled.
        list.getChildAt(0).performClick()
        waitFor {
            // Every poll makes a blocking round trip, so the test passes only once the server
            // itself reports the preference as checked.
            runBlocking { InterestRepository().request() }.data!!.first { it.preferenceId == first.preferenceId }.checked
        }
    }
}
