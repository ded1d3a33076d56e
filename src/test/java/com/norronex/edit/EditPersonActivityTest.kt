package com.norronex.edit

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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import app.view.FormBinding
import org.robolectric.shadows.ShadowToast
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/** The profile editor refuses to save an empty nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditPersonActivityTest {

    @Before
    fun signInAsGuest() {
        appInitSteps()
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
