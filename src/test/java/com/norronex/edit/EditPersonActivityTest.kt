package com.norronex.edit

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
import app.view.FormBinding
import org.robolectric.shadows.ShadowToast
import start.waitFor
import start.signInThroughSkip

/** The profile editor refuses to save an empty nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditPersonActivityTest {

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

    private fun toastText(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(fm.kaka.android.R.id.tv_message_frawork_view_smtoast)?.text?.toString()

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val page = Robolectric.buildActivity(EditPersonActivity::class.java).setup().get()
        val binding = page.binding as FormBinding
        binding.etUsername.setText("")
        binding.tvSave.performClick()
        waitFor { toastText() != null }
        assertEquals("Please fill in your nickname", toastText())
        assertFalse(page.isFinishing)
    }
}
