/*
 * Drives LoginActivity under Robolectric through the guest skip, Google and Facebook sign-in, and
 * logout, then checks the session that UserInfoManager and UserSession hold afterwards. An
 * external sign-in goes from the page to AuthShadowActivity and on to the provider's screen. The
 * test answers each startActivityForResult by hand: it feeds the provider's result into
 * AuthShadowActivity, then passes that activity's result code and intent back to the page. The
 * server is taken once per class, while start() rebuilds the provider, app state and Facebook init
 * before each test.
 */
package com.norronex.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.norronex.data.event.LogoutEvent
import com.norronex.login.activity.AuthShadowActivity
import com.norronex.login.activity.LoginActivity
import com.norronex.mine.WalletBalanceRepository
import kotlinx.coroutines.runBlocking
import network.RequestInfoHolder
import com.norronex.toolkit.App
import com.norronex.toolkit.bus.MLiveEventBus
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import standin.BackendServer
import start.StandInSetting

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginTest {
    companion object {
        // The shared stand-in: the app builds its Retrofit client, base URL included, once.
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Taken and applied once, before any test builds a request.
            server = StandInSetting.server
            StandInSetting.apply(server.baseUrl)
        }
    }

    @Before
    fun start() {
        // Three of StarFMApplication's init steps: that class does not build yet.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // A new provider each test, set before freshStart and before the session is cleared below.
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        UserSession.currentUserId = ""
        // Clears the user id and stored user, so each test starts logged out.
        UserSession.setUser(null)
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms so posted work runs; on timeout it
     * checks once more and fails, with the latest toast text in the message.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), what())
    }

    /** The login page as a gated action opens it, over another screen. */
    private fun openLoginPage(): LoginActivity {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        // Marked as not task root before setup(), so the page is created as if opened over another
        // screen.
        shadowOf(controller.get()).setIsTaskRoot(false)
        return controller.setup().get()
    }

    @Test
    fun skipSignsInAsGuestAndStoresTheSession() {
        val page = openLoginPage()
        page.vb.tvSkip.performClick()
        waitFor { page.isFinishing }

        // The skip stores a token and marks the session anonymous; the next lines check that token
        // and secret are non-empty.
        assertTrue(UserInfoManager.hasToken())
        assertTrue(UserInfoManager.isAnonymous())
        assertTrue(UserSession.oauthToken.isNotEmpty())
        assertTrue(UserSession.oauthSecret.isNotEmpty())
        // Later requests are signed with the stored session: the stand-in answers a signed-only
        // endpoint.
        assertTrue(runBlocking { WalletBalanceRepository().request() }.isSuccess)
    }

    /** Runs the Google sign-in of the page through AuthShadowActivity, answered with [account]. */
    private fun googleSignIn(page: LoginActivity, account: Intent?, resultCode: Int = Activity.RESULT_OK) {
        page.vb.btnGoogle.performClick()
        // The page starts AuthShadowActivity for a result, which in turn starts Google's sign-in
        // for a result.
        val toShadow = shadowOf(page).nextStartedActivityForResult
        val shadow = Robolectric.buildActivity(AuthShadowActivity::class.java, toShadow.intent).setup().get()
        val toGoogle = shadowOf(shadow).nextStartedActivityForResult
        assertNotNull(toGoogle)
        // The provider's answer goes to AuthShadowActivity, which must finish at once.
        shadowOf(shadow).receiveResult(toGoogle.intent, resultCode, account)
        assertTrue(shadow.isFinishing)
        // The shadow's result code is 500003 when the answer carries an account and 500002
        // otherwise; that code and intent are then passed back to the page.
        assertEquals(if (account?.hasExtra("googleSignInAccount") == true) 500003 else 500002, shadowOf(shadow).resultCode)
        shadowOf(page).receiveResult(toShadow.intent, shadowOf(shadow).resultCode, shadowOf(shadow).resultIntent)
    }

    private fun googleAccount(): Intent {
        val account = GoogleSignInAccount.zab(
            "{\"id\":\"g-7\",\"tokenId\":\"google-user-7\",\"serverAuthCode\":\"code-7\"," +
                "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-7\",\"grantedScopes\":[]}"
        )
        // The extras the Google result intent carries: the account and a success status.
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    @Test
    fun googleSignInLogsInThroughTheBackend() {
        val page = openLoginPage()
        googleSignIn(page, googleAccount())
        waitFor { page.isFinishing }

        assertTrue(UserInfoManager.isLoggedIn())
        // A Google login through the backend ends with accountType 2; Facebook ends with 1.
        assertEquals(2, UserSession.accountType)
    }

    @Test
    fun aCancelledGoogleSignInLeavesThePageLoggedOut() {
        val page = openLoginPage()
        // A canceled answer with only a status extra, so the shadow returns 500002.
        googleSignIn(page, Intent().putExtra("googleSignInStatus", Status(12501)), Activity.RESULT_CANCELED)
        shadowOf(Looper.getMainLooper()).idle()

        // The page stays open and no token is stored.
        assertFalse(page.isFinishing)
        assertFalse(UserInfoManager.hasToken())
    }

    @Test
    fun facebookSignInLogsInThroughTheBackend() {
        val page = openLoginPage()
        page.vb.btnFacebook.performClick()
        val toShadow = shadowOf(page).nextStartedActivityForResult
        val shadow = Robolectric.buildActivity(AuthShadowActivity::class.java, toShadow.intent).setup().get()
        // Facebook's login screen answers the way its FacebookActivity does, with a token.
        val toFacebook = shadowOf(shadow).nextStartedActivityForResult
        // The request is read back from the launch intent so the token result is built for that
        // same request.
        val request = toFacebook.intent.getBundleExtra("com.facebook.LoginFragment:Request")
            ?.getParcelable<LoginClient.Request>("request")
        // The token uses the SDK's application id and a single public_profile permission.
        val token = AccessToken("facebook-user-9", FacebookSdk.getApplicationId(), "9", listOf("public_profile"),
            null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        shadowOf(shadow).receiveResult(toFacebook.intent, Activity.RESULT_OK, answer)
        assertEquals(500003, shadowOf(shadow).resultCode)
        shadowOf(page).receiveResult(toShadow.intent, shadowOf(shadow).resultCode, shadowOf(shadow).resultIntent)
        waitFor { page.isFinishing }

        assertTrue(UserInfoManager.isLoggedIn())
        assertEquals(1, UserSession.accountType)
    }

    @Test
    fun logoutClearsTheSessionAndPostsLogoutEvent() {
        val page = openLoginPage()
        googleSignIn(page, googleAccount())
        waitFor { UserInfoManager.isLoggedIn() }
        var event: LogoutEvent? = null
        // Observing starts before logout, so the event posted during it is caught.
        MLiveEventBus.get<LogoutEvent>(LogoutEvent.event).observeForever { event = it }

        UserInfoManager.logout(false, page)
        // Idling the main looper delivers the logout event to the observer.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserInfoManager.hasToken())
        // After logout no token is left and the session counts as anonymous; the event carries the
        // Google account type, 2.
        assertTrue(UserInfoManager.isAnonymous())
        assertEquals(2, event?.accountType)
    }
}
