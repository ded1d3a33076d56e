/*
 * Signs in as a guest, fills the profile editor's view model, saves, and checks that
 * UserInfoManager's current user then carries both values.
 */
package app.edit.personal

import android.os.Looper
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/** The profile editor's save: the new nickname and introduction reach the backend and the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditPersonalViewModelTest {
    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun theSavedProfileIsTheSessionsProfile() {
        val viewModel = EditPersonalViewModel()
        // userName feeds the saved nickname and userNickname feeds the introduction, which is how
        // the assertions below read them.
        viewModel.userName.value = "Nora Lane"
        viewModel.userNickname.value = "Listens at night."
        viewModel.editPersonal()

        waitFor { viewModel.isSubmitting.value == true }
        assertEquals("Nora Lane", UserInfoManager.getUser()?.nickname)
        assertEquals("Listens at night.", UserInfoManager.getUser()?.introduction)
    }
}
