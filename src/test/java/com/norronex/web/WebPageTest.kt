/*
 * Tests the /web/webpage route. The open helper builds the route through ARouter with a URL and a
 * title, sets up WebActivity from the started intent, and idles the main looper so the load runs.
 * The tests check the loaded URL, the toolbar title and the user agent. They also check that the
 * "stJsHandler" bridge is added only for the test server's host. A URL carrying outer=true must
 * leave through an ACTION_VIEW intent while the page finishes. The tap helper feeds in-page links
 * to the WebView client, and each test reads the activities those links start.
 */
package com.norronex.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.norronex.fm.FmCollectionActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.RouteTables
import start.StandInSetting

/** The web page (/web/webpage): WebActivity with WebFragment over the "webpath" URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebPageTest {

    @Before
    fun start() {
        // The value is read and dropped, so only the property's initialisation matters here, and
        // it comes before MMKV and the router start.
        StandInSetting.server
        MMKV.initialize(RuntimeEnvironment.getApplication())
        initRouter()
    }

    /** ARouter keeps the first test's application (its context and main handler) in statics: start it afresh. */
    private fun initRouter() {
        StandInSetting.freshStart()
    }

    private fun open(path: String, title: String = "Invite"): WebActivity {
        ARouter.getInstance().build("/web/webpage").withString("webpath", path).withString("title", title).navigation()
        // The route is expected to start exactly one activity, which is read back from the
        // application's queue.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Idling runs the work that setup posted, which the assertions then read back from the
        // WebView.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun aStandInPageLoadsWithTheBridge() {
        val url = "${StandInSetting.server.baseUrl}/web/invite"
        val page = open(url)
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertNotNull(shadowOf(web).getJavascriptInterface("stJsHandler"))
        assertEquals("Invite", page.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(web.settings.userAgentString.startsWith("sampleapp/"))
    }

    @Test
    fun aPageOfAnotherHostGetsNoBridge() {
        // A host other than the test server's: the page must still load, but with no bridge.
        val page = open("https://www.example.org/")
        val web = page.findViewById<WebView>(R.id.web_view)
        assertEquals("https://www.example.org/", shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(web).getJavascriptInterface("stJsHandler"))
    }

    @Test
    fun anOuterLinkLeavesTheAppAndClosesThePage() {
        // The page is already finishing right after open, so the outer URL is handed off during
        // setup.
        val page = open("https://www.example.org/?outer=true")
        assertTrue(page.isFinishing)
        val outside = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://www.example.org/?outer=true"), outside.data)
    }

    /** A link tapped inside a page, as the WebView hands it to the page's client. */
    private fun tap(web: WebView, link: String): Boolean = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web,
        object : WebResourceRequest {
            // Everything except the URL is fixed: a GET in the main frame, with a gesture, no
            // redirect and no headers. Only the link therefore decides the client's answer.
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    @Test
    fun linksInsideAPageOpenTheAppsScreenOrTheOfflineUrlOutside() {
        val page = open("${StandInSetting.server.baseUrl}/web/invite")
        val web = page.findViewById<WebView>(R.id.web_view)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // A true result means the client took the link instead of loading it in the WebView. The
        // openbook link is expected to start FmCollectionActivity.
        assertTrue(tap(web, "kakafm://openbook?bookid=2001"))
        assertEquals(FmCollectionActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val offline = "https://www.example.org/offline"
        // NO_WRAP keeps the encoded URL on one line, so no line break ends up inside the link's
        // query.
        val webpath = Base64.encodeToString(offline.toByteArray(), Base64.NO_WRAP)
        assertTrue(tap(web, "kakafm://openweb?outer=true&webpath=$webpath"))
        val outside = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse(offline), outside.data)

        // A webpath cut short (41 of its 44 characters) is not Base64: the link opens nothing.
        assertTrue(tap(web, "kakafm://openweb?outer=true&webpath=${webpath.take(41)}"))
        // The link is still taken, but it starts nothing, so the queue of started activities is
        // empty.
        assertNull(app.nextStartedActivity)
    }
}
