/*
 * Tests EditPersonActivity's save button for a guest, after the app's init steps and sign-in. An
 * empty nickname gets the page's own message through a custom toast. A whitespace-only name is
 * sent, and the server's refusal comes back as a plain toast. An empty avatar file is refused by
 * the upload and reported the same way. The page must stay open after each refusal.
 */
package com.norronex.edit

import android.net.Uri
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
import java.io.File

/** The profile editor refuses to save an empty nickname, and tells what the stand-in refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditPersonActivityTest {

    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    /**
     * Reads the message from the custom toast view. It returns null when no toast was shown or the
     * view has no such text.
     */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(fm.kaka.android.R.id.tv_message_frawork_view_smtoast)?.text?.toString()

    @Test
    fun anEmptyNicknameIsNotSaved() {
        val page = Robolectric.buildActivity(EditPersonActivity::class.java).setup().get()
        val binding = page.binding as FormBinding
        // An empty name gets the page's own message, not a server error.
        binding.etUsername.setText("")
        binding.tvSave.performClick()
        waitFor { toastText() != null }
        assertEquals("Please fill in your nickname", toastText())
        // The refusal leaves the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun aSaveOrUploadTheStandInRefusesIsToldToTheUser() {
        val page = Robolectric.buildActivity(EditPersonActivity::class.java).setup().get()
        val binding = page.binding as FormBinding
        // Spaces are not empty, so this name is sent on and the server's error is shown instead.
        binding.etUsername.setText("   ")
        binding.tvSave.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "stage_name is empty" }
        assertFalse(page.isFinishing)

        // A cropped photo that came out empty: the upload is refused, and that is told too.
        binding.etUsername.setText("Reader")
        // File.createTempFile makes an empty file, so the upload has no bytes to send.
        page.editPersonalViewModel.avatarUri.value = Uri.fromFile(File.createTempFile("crop", ".jpg"))
        Thread.sleep(700) // a second tap within 600 ms is dropped (SafeClick)
        binding.tvSave.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "portrait file is required" }
    }
}
