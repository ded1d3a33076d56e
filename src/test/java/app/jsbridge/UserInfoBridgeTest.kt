/*
 * Checks the getUserId bridge answer in two session states. ask builds a fresh activity, WebView
 * and bridge with only UserInfoHandler registered, runs the call, idles the main looper and
 * returns the evaluated callback script. The expected script embeds IdentityUtil's uuid and the
 * session's user id.
 */
package app.jsbridge

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.data.model.UserInfo
import app.kvstore.UserSession
import app.util.IdentityUtil
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bridge's getUserId: the page gets the device id and the signed-in user's id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserInfoBridgeTest {

    private fun ask(id: String): String? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).also { activity.setContentView(it) }
        // The context gets a null page view, and getUserId is its only handler.
        val context = JsBridgeContext(activity, null).apply { handlers["getUserId"] = UserInfoHandler() }
        JsBridge(webView, context, "https://m.bookapp.example/web/invite").execute("getUserId", "{}", id)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun thePageGetsTheDeviceAndTheSignedInUser() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        UserSession.currentUserId = "7"
        UserSession.setUser(UserInfo(userId = "7"))
        // The uuid is read once and used in both expected scripts, so the device id has to stay
        // the same across the sign-out.
        val uuid = IdentityUtil.getUUID()
        assertEquals("window.onJsCallback(\"cb1\",\"{\\\"uuid\\\": \\\"$uuid\\\",\\\"uid\\\": \\\"7\\\"}\",1)", ask("cb1"))

        // Signed out: the uid is empty.
        UserSession.currentUserId = ""
        UserSession.setUser(null)
        assertEquals("window.onJsCallback(\"cb2\",\"{\\\"uuid\\\": \\\"$uuid\\\",\\\"uid\\\": \\\"\\\"}\",1)", ask("cb2"))
    }
}
