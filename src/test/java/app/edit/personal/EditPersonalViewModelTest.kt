package app.edit.personal

import android.os.Looper
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.internal.FacebookInitProvider
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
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
import start.waitFor
import start.signInThroughSkip

/** The profile editor's save: the new nickname and introduction reach the backend and the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditPersonalViewModelTest {
    @Before
    fun signInAsGuest() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        UserSession.currentUserId = ""
        UserSession.setUser(null)
        signInThroughSkip()
    }

    @Test
    fun theSavedProfileIsTheSessionsProfile() {
        val viewModel = EditPersonalViewModel()
        viewModel.userName.value = "Nora Lane"
        viewModel.userNickname.value = "Listens at night."
        viewModel.editPersonal()

        waitFor { viewModel.isSubmitting.value == true }
        assertEquals("Nora Lane", UserInfoManager.getUser()?.nickname)
        assertEquals("Listens at night.", UserInfoManager.getUser()?.introduction)
    }
}
