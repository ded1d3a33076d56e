/*
 * Exercises the invitation-code dialogs for a guest user: each test starts from a skip sign-in
 * done in signInAsGuest. submit fills the code field of the input dialog and presses its button.
 * The tests then read the outcome from the toast text, from whether the dialog is finishing, and
 * from the follow activity it starts. A further test opens the invitation dialog directly with an
 * InvitationInfo extra and checks that the code is kept in AppConfig.
 */
package com.norronex.main.pop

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
import org.robolectric.shadows.ShadowToast
import start.StandInSetting
import start.appInitSteps

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InviteCodeTest {

    /**
     * Runs before each test: a guest sign-in through the skip button, asserted anonymous so every
     * test starts as a guest.
     */
    @Before
    fun signInAsGuest() {
        appInitSteps()
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val login = controller.setup().get()
        login.vb.tvSkip.performClick()
        waitFor { login.isFinishing }
        assertTrue(UserInfoManager.isAnonymous())
    }

    /**
     * Same polling as in the other tests, but the failure message uses the app's toast view text.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("toast: " + toastText(), what())
    }

    /** The app's toasts carry their text in a view of their own. */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(fm.kaka.android.R.id.tv_message_frawork_view_smtoast)?.text?.toString()

    /**
     * Returns at once after the click; callers wait for any asynchronous outcome themselves.
     */
    private fun submit(code: String): InputInviteCodeDialogActivity {
        val dialog = Robolectric.buildActivity(InputInviteCodeDialogActivity::class.java).setup().get()
        dialog.binding.etCode.setText(code)
        dialog.binding.tvGetCoin.performClick()
        return dialog
    }

    @Test
    fun aKnownCodeIsBoundAndTheDialogCloses() {
        val dialog = submit("MIRA01")
        // peekNextStartedActivity leaves the intent in the queue, so the nextStartedActivity call
        // below can still read it.
        waitFor { dialog.isFinishing && shadowOf(dialog).peekNextStartedActivity() != null }
        assertEquals("Reward received", toastText())
        // The follow card offers the inviter, the code's owner.
        val follow = shadowOf(dialog).nextStartedActivity.getParcelableExtra<app.data.model.UserInfo>("follow_user")!!
        assertEquals("Mira Vale", follow.nickname)
    }

    @Test
    fun anUnknownCodeIsRefusedAndTheDialogStays() {
        val dialog = submit("NOSUCH")
        // The refusal shows as this toast text, while the dialog stays open.
        waitFor { toastText() == "Invalid invitation code" }
        assertFalse(dialog.isFinishing)
    }

    @Test
    fun anEmptyCodeAsksForOneAndSendsNothing() {
        val dialog = submit("")
        // One idle is enough because an empty code is refused locally, without a request.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter the invitation code", toastText())
        // canSubmit stays true, so the button is still usable after the empty-code refusal.
        assertEquals(true, dialog.viewModel().canSubmit.value)
        assertFalse(dialog.isFinishing)
    }

    private fun InputInviteCodeDialogActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this).get(invite.InputInviteCodeViewModel::class.java)

    /** A guest who opens an invitation link keeps the code for after login and is offered login. */
    @Test
    fun aGuestKeepsTheInvitationCodeUntilLogin() {
        // Clears the stored code first, so the assert after setup proves that the dialog stored
        // it.
        app.auth3.AppConfig.inviteCode = ""
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), InvitationDialogActivity::class.java)
            .putExtra("invite_info", app.data.model.InvitationInfo("TOMR02", "50", "GOLD"))
        val dialog = Robolectric.buildActivity(InvitationDialogActivity::class.java, intent).setup().get()
        assertEquals("TOMR02", app.auth3.AppConfig.inviteCode)
        assertEquals(android.view.View.VISIBLE, dialog.binding.dialogMain.visibility)
        // The coin count "50" is shown exactly as passed.
        assertEquals("50", dialog.binding.tvCoin.text.toString())
        // The type "GOLD" is shown through its label string, not as the raw value.
        assertEquals("Gold coins", dialog.binding.tvCoinDes.text.toString())
        dialog.binding.tvLogin.performClick()
        // Pressing login closes the invitation dialog.
        assertTrue(dialog.isFinishing)
    }
}
