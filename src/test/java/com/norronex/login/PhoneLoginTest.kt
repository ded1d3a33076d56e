/*
 * Drives phone login through three real screens under Robolectric, passing each screen's
 * started-for-result intent to the next by hand. The login page's phone button starts the number
 * page, and the number page turns the typed digits into an international number for the code page.
 * openCodePage builds that chain once per test and stores the code-page intent in toCode, which
 * the success test later replays as a result. The rest of the tests stop early on the number page,
 * checking its input rules, its recreation and its country dialog. Every test starts logged out:
 * @Before clears the user session, because the assertions read login state from UserInfoManager.
 */
package com.norronex.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.login.activity.PhoneAuthActivity
import com.norronex.login.activity.PhoneCodeActivity
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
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
import org.robolectric.shadows.ShadowToast
import router.RouteTables
import start.StandInSetting

/** Phone login: the login page's phone button, the number page, then the code page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PhoneLoginTest {

    @Before
    fun start() {
        // The value is thrown away; the line runs only for the side effects of the property's
        // getter, before anything else touches the server.
        StandInSetting.server
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        // The session is cleared for every test, so an isLoggedIn check can only pass because of
        // login done in that test.
        UserSession.currentUserId = ""
        UserSession.setUser(null)
    }

    /**
     * Polls the condition for up to 10 s. Each round runs queued main-looper work and then sleeps
     * 20 ms, so results posted from other threads get a chance to arrive. The final assert
     * evaluates the condition once more, and on failure the message carries the latest toast,
     * which is usually the app's own error text.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), what())
    }

    /** From the login page to the code page, with an Indonesian number typed on the number page. */
    private lateinit var toCode: Intent

    /**
     * Drives login → number page → code page and stores the code page's intent in toCode; any test
     * that reads toCode must call this first. Each hop takes the intent from
     * ShadowActivity.nextStartedActivityForResult, which removes it from the queue, so every page
     * must be started exactly once.
     */
    private fun openCodePage(): Triple<LoginActivity, PhoneAuthActivity, PhoneCodeActivity> {
        // setIsTaskRoot is applied to the unstarted activity, so it already holds when setup()
        // runs the lifecycle.
        val login = Robolectric.buildActivity(LoginActivity::class.java).also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        login.vb.btnPhone.performClick()
        val toNumber = shadowOf(login).nextStartedActivityForResult
        val numberPage = Robolectric.buildActivity(PhoneAuthActivity::class.java, toNumber.intent).setup().get()
        numberPage.vb.phone.setText("812 3456 7890")
        numberPage.vb.next.performClick()
        toCode = shadowOf(numberPage).nextStartedActivityForResult.intent
        // Worked example: typing "812 3456 7890" with the default +62 country produces
        // "+6281234567890", with the spaces gone and the code prefixed.
        assertEquals("+6281234567890", toCode.getStringExtra("phone_number"))
        val codePage = Robolectric.buildActivity(PhoneCodeActivity::class.java, toCode).setup().get()
        // Runs whatever the code page posted while it was starting, before the caller looks at its
        // view model.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(login, numberPage, codePage)
    }

    @Test
    fun theRightCodeLogsInAndClosesThePhonePages() {
        val (_, numberPage, codePage) = openCodePage()
        // Waits until the view model holds a verificationId, so the code has been sent before any
        // code is checked.
        codePage.sendCodeViewModel().let { waitFor { it.verificationId != null } }
        // Calls the page's verify method directly with the code, without going through the input
        // field.
        codePage.StartVerify("123456")
        waitFor { codePage.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(codePage).resultCode)
        assertTrue(UserInfoManager.isLoggedIn())

        // The number page passes the result on, so the login page sees one success for the flow.
        shadowOf(numberPage).receiveResult(toCode, Activity.RESULT_OK, null)
        assertTrue(numberPage.isFinishing)
    }

    @Test
    fun aWrongCodeIsRefusedThenTheRightCodeLogsInOnTheSamePage() {
        val (_, _, codePage) = openCodePage()
        codePage.sendCodeViewModel().let { waitFor { it.verificationId != null } }
        // The code field is searched one level deep, and single() fails unless it holds exactly
        // one EditText.
        val input = (0 until codePage.vb.phoneCode.childCount).map { codePage.vb.phoneCode.getChildAt(it) }
            .filterIsInstance<android.widget.EditText>().single()
        // No button is pressed; the test relies on setText alone to submit the code.
        input.setText("000000")
        waitFor { ShadowToast.getTextOfLatestToast() == codePage.getString(R.string.bad_request) }
        assertFalse(codePage.isFinishing)
        assertFalse(UserInfoManager.isLoggedIn())

        // The refusal reaches the wrong-code branch: the code field takes a new code.
        waitFor { codePage.sendCodeViewModel().state.value?.status == app.login.FirebaseViewModel.VerifyState.Status.CODE_NOT_VALID }
        // The field must stay enabled after the refusal; otherwise the second code could not be
        // typed.
        assertTrue(input.isEnabled)
        // Once the countdown has run out, resend asks for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(codePage.vb.resent.isEnabled)
        codePage.vb.resent.performClick()
        // A new countdown is proven by two signs together: TICKING is back, and resend is disabled
        // again.
        waitFor { codePage.sendCodeViewModel().tick.value?.first == app.login.TickerState.TICKING && !codePage.vb.resent.isEnabled }
        input.setText("123456")
        waitFor { codePage.isFinishing }
        assertTrue(UserInfoManager.isLoggedIn())
    }

    @Test
    fun aTooShortNumberKeepsNextDisabled() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.vb.btnPhone.performClick()
        val numberPage = Robolectric.buildActivity(PhoneAuthActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        numberPage.vb.phone.setText("812")
        // Read right after setText with no idling, so the enabled state must update synchronously
        // with the text.
        assertFalse(numberPage.vb.next.isEnabled)
    }

    @Test
    fun theNumberPageKeepsItsCountryWhenItIsRecreated() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.vb.btnPhone.performClick()
        val controller = Robolectric.buildActivity(PhoneAuthActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup()
        // A rotation.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val numberPage = controller.get()
        numberPage.vb.phone.setText("812 3456 7890")
        numberPage.vb.next.performClick()
        // Same number as in openCodePage: the +62 country survived the recreation.
        assertEquals("+6281234567890", shadowOf(numberPage).nextStartedActivityForResult.intent.getStringExtra("phone_number"))
    }

    @Test
    fun theCountryDialogListsTheCountriesAndPicksOne() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.vb.btnPhone.performClick()
        val numberPage = Robolectric.buildActivity(PhoneAuthActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        numberPage.vb.countryContainer.performClick()
        // The countries load asynchronously; the dialog's list is read only once the adapter has
        // rows.
        waitFor { numberPage.countryAdapter.items.isNotEmpty() }
        val list = numberPage.countryDialog!!.findViewById<RecyclerView>(R.id.list_country)
        // The list opens scrolled to the current country (+62); the user scrolls back to the top.
        list.scrollToPosition(0)
        // The dialog's list is measured and laid out by hand with fixed bounds; without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_code)
        row.performClick()
        // Passes only if the top row's code differs from +62, which shows the pick replaced the
        // country.
        waitFor { numberPage.vb.countryNumber.text.toString() != "+62" }
    }
}

/**
 * ViewModelProvider on the same activity returns the FirebaseViewModel already stored for it, or
 * creates one, so the tests observe the instance the page works with.
 */
private fun PhoneCodeActivity.sendCodeViewModel(): app.login.FirebaseViewModel =
    androidx.lifecycle.ViewModelProvider(this).get(app.login.FirebaseViewModel::class.java)
