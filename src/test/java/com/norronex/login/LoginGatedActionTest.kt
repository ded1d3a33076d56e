package com.norronex.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth3.UserInfoManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.norronex.fm.FmCollectionActivity
import com.norronex.fm.FmCollectionDetailActivity
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.login.activity.AuthShadowActivity
import com.norronex.login.activity.LoginActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import login.LoginThrottle
import login.TouristUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import start.StandInSetting
import start.waitFor

/**
 * An action that needs a login (subscribing to a collection) opens the login page, and goes on
 * after it. The manifest's application: it keeps the activity stack the login check opens the page
 * from.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LoginGatedActionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandInSetting.server
        StandInSetting.freshStart()
        // The login page opens at most once in 600 ms in one process; each test is a new start.
        LoginThrottle.lastLoginAttempt = 0L
    }

    private fun nextStarted(): Intent {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun subscribingWhileLoggedOutOpensTheLoginPageAndSubscribesAfterIt() {
        assertFalse(UserInfoManager.isLoggedIn())
        // The collection's detail sheet, as its synopsis' "read more" opens it.
        Router.getInstance().build("/fm/FmCollectionDetailActivity").withLong("bookid", 2001L).navigation(app)
        val collection = Robolectric.buildActivity(FmCollectionDetailActivity::class.java, nextStarted()).setup()
        val page = collection.get()
        waitFor { page.binding.introductionText.text.toString() == "A keeper finds a letter in the lamp room." }

        page.binding.tvSubscribed.performClick()
        val toLogin = nextStarted()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The login page covers the detail sheet until the user has signed in with Google.
        collection.pause()
        signInWithGoogle(toLogin)

        // Back on the detail sheet the tapped subscription goes on.
        collection.resume()
        waitFor { page.binding.tvSubscribed.isSelected }
        waitFor { runBlocking { GetCollectionDetail().apply { req.collectionId = 2001L }.request() }.data!!.collection!!.subscribed }
    }

    @Test
    fun twoActionsAskedBeforeTheLoginPageReturnsBothGoOnAfterIt() {
        Router.getInstance().build("/fm/FmCollectionDetailActivity").withLong("bookid", 2001L).navigation(app)
        val collection = Robolectric.buildActivity(FmCollectionDetailActivity::class.java, nextStarted()).setup()
        val page = collection.get()
        // The second comes once the first has set up its wait, inside the 600 ms in which no
        // second login page opens.
        val first = page.lifecycleScope.async { TouristUser(page).request(false) }
        shadowOf(Looper.getMainLooper()).idle()
        val second = page.lifecycleScope.async { TouristUser(page).request(false) }
        val toLogin = nextStarted()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertNull(shadowOf(app).peekNextStartedActivity())
        collection.pause()
        signInWithGoogle(toLogin)

        collection.resume()
        waitFor { first.isCompleted && second.isCompleted }
        assertTrue(first.getCompleted() && second.getCompleted())
    }

    private fun signInWithGoogle(toLogin: Intent) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin)
        shadowOf(login.get()).setIsTaskRoot(false)
        val loginPage = login.setup().get()
        loginPage.vb.btnGoogle.performClick()
        val toShadow = shadowOf(loginPage).nextStartedActivityForResult
        val shadow = Robolectric.buildActivity(AuthShadowActivity::class.java, toShadow.intent).setup().get()
        val toGoogle = shadowOf(shadow).nextStartedActivityForResult
        val account = GoogleSignInAccount.zab(
            "{\"id\":\"g-5\",\"tokenId\":\"google-user-5\",\"serverAuthCode\":\"code-5\"," +
                "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-5\",\"grantedScopes\":[]}"
        )
        shadowOf(shadow).receiveResult(toGoogle.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        shadowOf(loginPage).receiveResult(toShadow.intent, shadowOf(shadow).resultCode, shadowOf(shadow).resultIntent)
        waitFor { loginPage.isFinishing && UserInfoManager.isLoggedIn() }
    }

    @Test
    fun theCollectionPagesSubscribeAsksAGuestToLogInFirst() {
        Router.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", 2001L).navigation(app)
        val page = Robolectric.buildActivity(FmCollectionActivity::class.java, nextStarted()).setup().get()
        waitFor { page.collectionInfo != null }

        page.binding.tvSubscribed.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(page.binding.tvSubscribed.isSelected)
    }
}
