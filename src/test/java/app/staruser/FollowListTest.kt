/*
 * Loads the following list of user 10002 through FollowingRepositoryProvider and checks the
 * nicknames it lists. start runs before the test to point requests at the configured server,
 * initialize MMKV and clear any stored user.
 */
package app.staruser

import android.os.Looper
import app.auth3.RequestInfoProvider
import app.following.ui.FollowingRepositoryProvider
import app.kvstore.UserSession
import com.tencent.mmkv.MMKV
import com.norronex.toolkit.App
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.waitFor

/** The following list of a user, as its page loads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FollowListTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        // Clears the stored user, so the list is loaded with no signed-in session.
        UserSession.currentUserId = ""
        UserSession.setUser(null)
    }

    @Test
    fun theFollowedUsersAreListed() {
        val viewModel = FollowingRepositoryProvider()
        viewModel.loadFirst(10002L)
        // The first page arrives asynchronously; items stays null until then.
        waitFor { viewModel.items.value != null }

        val names = viewModel.items.value!!.filterIsInstance<StarUserItemDelegate.StarUserItem>().map { it.user.nickname }
        assertEquals(listOf("Mira Vale"), names)
        // The loading flag must also fall back to false once the load is done.
        waitFor { viewModel.loadingState.value == false }
    }
}
