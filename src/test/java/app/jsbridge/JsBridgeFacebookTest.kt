/*
 * Drives connectFacebook without a browser. An activity, a WebView and a JsBridge with a
 * FacebookLoginHandler are built, execute is called, and the Facebook login screen's result is
 * played back into the activity. The page's answer is read from the last script the WebView
 * evaluated.
 */
package app.jsbridge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.norronex.toolkit.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bridge's connectFacebook: the page's call starts the Facebook sign-in through
 * SocialLoginManager, and the outcome comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JsBridgeFacebookTest {

    /**
     * A page whose title and navigation calls do nothing, because only the callback script is
     * checked.
     */
    private class Page : WebPageView {
        override fun setTitle2(title: String?) {}
        override fun setNavigationVisible(visible: Boolean) {}
        override fun setNavigationColor(color: String) {}
        override fun setNavigationTextColor(color: String?) {}
        override fun startLogin() {}
    }

    private val activity: AppCompatActivity
    private val webView: WebView
    private val bridge: JsBridge

    init {
        // Sets up the Facebook SDK's init provider by hand so that FacebookSdk is initialized
        // before the handler and the token below use it.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        webView = WebView(activity).also { activity.setContentView(it) }
        val context = JsBridgeContext(activity, Page()).apply {
            // Only connectFacebook is registered, so any other name sent to this bridge has no
            // handler.
            handlers["connectFacebook"] = FacebookLoginHandler(this)
        }
        bridge = JsBridge(webView, context, "https://m.bookapp.example/web/invite")
    }

    /** Facebook's login screen answers as its FacebookActivity does. */
    private fun answerFacebook(resultCode: Int, withToken: Boolean) {
        // Takes the activity the login started for a result, so the answer comes back for that
        // same intent.
        val toFacebook = shadowOf(activity).nextStartedActivityForResult
        // Recovers the LoginClient.Request that the SDK packed into the intent, because the token
        // result must be built for that request.
        val request = toFacebook.intent.getBundleExtra("com.facebook.LoginFragment:Request")
            ?.getParcelable<LoginClient.Request>("request")
        val answer = if (withToken) {
            // The token's string is what the page should receive, and its user id is 9 with the
            // public_profile permission.
            val token = AccessToken("facebook-user-9", FacebookSdk.getApplicationId(), "9", listOf("public_profile"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null)
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        } else null
        // receiveResult delivers the result for the matched intent, and idling runs the work that
        // delivery posts to the main looper.
        shadowOf(activity).receiveResult(toFacebook.intent, resultCode, answer)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFacebookSignInAnswersThePageWithTheToken() {
        bridge.execute("connectFacebook", "{}", "cb1")
        shadowOf(Looper.getMainLooper()).idle()
        answerFacebook(Activity.RESULT_OK, true)
        // The callback id comes first, then the JSON with the token as an escaped string, then
        // status 1.
        assertEquals("window.onJsCallback(\"cb1\",\"{\\\"token\\\": \\\"facebook-user-9\\\"}\",1)",
            shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun aCancelledSignInAnswersFailed() {
        bridge.execute("connectFacebook", "{}", "cb2")
        shadowOf(Looper.getMainLooper()).idle()
        answerFacebook(Activity.RESULT_CANCELED, false)
        // A cancel with no data gives the string failed and status 0.
        assertEquals("window.onJsCallback(\"cb2\",\"failed\",0)", shadowOf(webView).lastEvaluatedJavascript)
    }
}
