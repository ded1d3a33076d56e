/*
 * Exercises JsBridge dispatch and a few handlers using a plain Activity, a WebView and a
 * JsBridgeContext whose handler map is filled per test. call runs a bridge call, idles the main
 * looper so the posted answer runs, and returns the last script the WebView evaluated. That result
 * is null when the handler sent no answer. Other tests ask PageLoadClient about outer links and
 * check ShareHandler's choices by installed package and share type.
 */
package app.jsbridge

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import app.webview.PageLoadClient
import com.norronex.toolkit.App
import fm.kaka.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric's WebView runs no script, so each test calls the bridge the way the stand-in's
 * pages do: window.stJsHandler.execute(name, JSON.stringify(params), id), and reads the
 * window.onJsCallback(id, result, status) call the app evaluates in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class JsBridgeTest {

    /**
     * Records the title the setTitle handler passes, so the test can see that the call arrived.
     */
    private class Page : WebPageView {
        var title: String? = null
        override fun setTitle2(title: String?) { this.title = title }
        override fun setNavigationVisible(visible: Boolean) {}
        override fun setNavigationColor(color: String) {}
        override fun setNavigationTextColor(color: String?) {}
        override fun startLogin() {}
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity).also { activity.setContentView(it) }
    private val page = Page()
    /**
     * Only setTitle and close are registered up front; the share test adds its own handler.
     */
    private val context = JsBridgeContext(activity, page).apply {
        handlers["setTitle"] = SetTitleHandler(this)
        handlers["close"] = CloseActivityHandler(this)
    }
    private val bridge = JsBridge(webView, context, "https://m.bookapp.example/web/invite")

    /**
     * The idle runs the main-looper work the call posted, so the returned script belongs to this
     * call.
     */
    private fun call(name: String, params: String, id: String): String? {
        bridge.execute(name, params, id)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test
    fun aPageCallReachesItsHandler() {
        // A successful setTitle evaluates no callback, which is why the result is null.
        assertNull(call("setTitle", "{\"title\":\"Invite friends\"}", "cb1"))
        assertEquals("Invite friends", page.title)

        call("close", "{}", "cb2")
        // close finishes the hosting activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownNameOrBadParamsAreAnsweredFailedAndAnswersReachTheCallback() {
        // An unknown name gets the failed answer with status 0.
        assertEquals("window.onJsCallback(\"cb1\",\"failed\",0)", call("noSuchAction", "{}", "cb1"))
        // A setTitle call without a title is refused the same way and leaves page.title unset.
        assertEquals("window.onJsCallback(\"cb2\",\"failed\",0)", call("setTitle", "{}", "cb2"))
        assertNull(page.title)

        // A handler's data answer (as UserInfo's) reaches the page as a string, with status 1.
        JsCallback(bridge, "cb3").reject("{\"uuid\": \"u-1\",\"uid\": \"7\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.onJsCallback(\"cb3\",\"{\\\"uuid\\\": \\\"u-1\\\",\\\"uid\\\": \\\"7\\\"}\",1)",
            shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun aLinkMarkedOuterOpensOutsideTheWebView() {
        // PageLoadClient is asked directly with a hand-made request, because the WebView loads
        // nothing here.
        val client = PageLoadClient(activity)
        val link = "https://m.bookapp.example/web/promo?outer=true"
        // true means the WebView does not load the link itself, and an ACTION_VIEW intent for the
        // same URI is started instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(link)))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(link), intent.data)
    }

    @Test
    fun aPageSharesToInstagramOnlyWhenItIsInstalledAndToTwitterByName() {
        // Registered only in this test, so the other tests' handler maps keep just setTitle and
        // close.
        context.handlers["share"] = ShareHandler(context)
        // WhatsApp is on the device, Instagram is not.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        call("share", "{\"typeName\":\"instagram\",\"img\":\"https://m.bookapp.example/cover.png\"}", "cb1")
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message_frawork_view_smtoast)
        // Instagram is not installed, so the handler shows the uninstalled-app toast. Its text is
        // read from the message view of the custom toast.
        assertEquals(activity.getString(R.string.share_error_uninstall_tips), toast?.text?.toString())

        call("share", "{\"typeName\":\"twitter\",\"title\":\"Listen with me\"}", "cb2")
        val tweet = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The twitter share does not check for an installed app; it starts a view intent on a
        // tweet intent link.
        assertTrue(tweet.dataString!!.startsWith("https://twitter.com/intent/tweet"))

        // Copy-link with a title and no link copies the title alone.
        call("share", "{\"typeName\":\"copy_link\",\"title\":\"Listen with me\"}", "cb3")
        // Reads the clipboard's first item to see what the copy wrote.
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Listen with me", clip.getItemAt(0).text.toString())
    }

    /**
     * A minimal main-frame GET request with a gesture, pointing at the given URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
