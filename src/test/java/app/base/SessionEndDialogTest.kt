/*
 * Checks what happens when the server reports that the session has ended. A ScreenObserver on an
 * activity receives the message and shows one SMAlertDialog with that text, and it drops further
 * messages while the dialog is open. The dialog's positive button dismisses it, clears the token
 * and resets BaseActivity.dialogShowing. The user first signs in as a guest through the login
 * page's skip.
 */
package app.base

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import com.norronex.ui.dialog.smdialogs.SMAlertDialog
import fm.kaka.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StandInSetting
import start.waitFor
import start.appInitSteps

/** The server says the session has ended: one dialog, whose button signs the user out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SessionEndDialogTest {

    @Before
    fun start() {
        appInitSteps()
        // dialogShowing is a static flag, so a value left over from another test could cause the
        // first message to be dropped.
        BaseActivity.dialogShowing = false
    }

    @Test
    fun messageShowsOneDialogWhoseButtonLogsOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        // Skip signs in as a guest and finishes the page, and the wait holds until both have
        // happened.
        login.vb.tvSkip.performClick()
        waitFor { login.isFinishing && UserInfoManager.hasToken() }

        // A second, fresh page hosts the observer, because the first one is finishing.
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val observer = ScreenObserver(page)
        observer.onChanged("Your account signed in elsewhere")
        val dialog = ShadowDialog.getLatestDialog() as SMAlertDialog
        // A second message while the dialog is open is dropped.
        observer.onChanged("again")
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("Your account signed in elsewhere", dialog.findViewById<TextView>(R.id.common_dialog_content)!!.text.toString())

        dialog.findViewById<TextView>(R.id.common_dialog_btn_positive)!!.performClick()
        // Idling the main looper runs the work the click posted before the checks read the state.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertFalse(UserInfoManager.hasToken())
        assertFalse(BaseActivity.dialogShowing)
    }
}
