/*
 * Tests the developer menu and each page it opens. Every page is opened by its /develop route
 * through ARouter and built from the intent the shadow application captured. The tests cover the
 * menu buttons' targets, the server choice the Retrofit client follows, and the stored development
 * flag. They also cover typed deep links and deferred link ids, the log record list and its
 * deletion, the paging feed and the web page opener. open and start need ARouter set up for the
 * current application, which initRouter does through freshStart before each test.
 */
package com.norronex.starfm.develop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.kvstore.AppPrefs
import app.kvstore.ReferrerPrefs
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.starfm.develop.config.ConfigActivity
import com.norronex.starfm.develop.env.EnvActivity
import com.norronex.starfm.develop.test.DeepLinkTestActivity
import com.norronex.starfm.develop.test.DeferDeepLinkTestActivity
import com.norronex.starfm.develop.test.LogRecordTestActivity
import com.norronex.starfm.develop.test.PagingTestActivity
import com.norronex.starfm.develop.test.WebPageTestActivity
import com.norronex.toolkit.App
import com.norronex.web.WebActivity
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import logdb.LogDatabaseHolder
import logdb.LogEntry
import network2.RetrofitProvider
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
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The developer pages, each opened through its /develop route as the menu opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DevelopMenuTest {

    @Before
    fun start() {
        // Read only for its initialisation; the value is unused.
        StandInSetting.server
        MMKV.initialize(RuntimeEnvironment.getApplication())
        initRouter()
    }

    /** ARouter keeps the first test's application (its context and main handler) in statics: start it afresh. */
    private fun initRouter() {
        StandInSetting.freshStart()
    }

    /**
     * A getter, so each use reads the current application's shadow and its queue of started
     * intents.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens [path] through the router and builds the activity it started. */
    private fun <T : Activity> open(path: String, type: Class<T>): T {
        // Navigates without a context; the start it causes is read back from the shadow
        // application's queue.
        ARouter.getInstance().build(path).navigation()
        return start(type)
    }

    private fun <T : Activity> start(type: Class<T>): T {
        // Takes the next started intent. Assigning a null to the non-null Intent throws, so the
        // test fails when nothing was started, and the assertion fails when another class was.
        val intent: Intent = app.nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper, its clock on too: the pages post some of their work a moment ahead. */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            // Small 10 ms steps let work posted a moment ahead run soon after its delay; the loop
            // gives up after 10 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun theMenuOpensEachDeveloperPage() {
        val menu = open("/develop/main", DevelopActivity::class.java)
        val pages = listOf(
            R.id.develop_env to EnvActivity::class.java,
            R.id.develop_config to ConfigActivity::class.java,
            R.id.develop_deeplink to DeepLinkTestActivity::class.java,
            R.id.develop_defer_deeplink to DeferDeepLinkTestActivity::class.java,
            R.id.develop_log_record to LogRecordTestActivity::class.java,
            R.id.develop_paging to PagingTestActivity::class.java,
            R.id.develop_webpage to WebPageTestActivity::class.java,
            R.id.develop_google to WebActivity::class.java
        )
        // Each click must start exactly its paired activity. A button that started two would shift
        // every later pair, since each check takes one intent off the queue.
        for ((button, page) in pages) {
            menu.findViewById<TextView>(button).performClick()
            assertEquals(page.name, app.nextStartedActivity.component?.className)
        }
    }

    @Test
    fun theEnvPageSwitchesTheServerTheClientIsBuiltFor() {
        val page = open("/develop/env", EnvActivity::class.java)
        page.findViewById<TextView>(R.id.develop_env_test).performClick()
        assertEquals(0, AppPrefs.isTestServiceEnv)

        // Without the stand-in setting, the client is built for the chosen server.
        val standIn = System.clearProperty("app.api.url")
        try {
            assertEquals("api-test.app.example", RetrofitProvider().baseUrl().host)
            page.findViewById<TextView>(R.id.develop_env_release).performClick()
            assertEquals("api.app.example", RetrofitProvider().baseUrl().host)
        } finally {
            System.setProperty("app.api.url", standIn)
        }
    }

    @Test
    fun theConfigPageShowsAndSwitchesTheDeveloperFlags() {
        // A delegated local: every read calls AppPrefs.developmentEnable's getter, so it shows the
        // value after the click.
        val developmentEnable: Boolean by AppPrefs.developmentEnable
        val page = open("/develop/config", ConfigActivity::class.java)
        val switch = page.findViewById<TextView>(R.id.develop_config_development)
        // Expected false before the first click.
        assertFalse(developmentEnable)
        switch.performClick()
        assertTrue(developmentEnable)
        // Shown as stored when the page opens again.
        val again = open("/develop/config", ConfigActivity::class.java)
        // The reopened page's view must be Checkable, or the cast fails.
        assertTrue((again.findViewById<TextView>(R.id.develop_config_development) as android.widget.Checkable).isChecked)
    }

    @Test
    fun aTypedDeepLinkGoesThroughTheAppsSchemeRouter() {
        val page = open("/develop/deeplink", DeepLinkTestActivity::class.java)
        page.binding.editText.setText("https://m.bookapp.example/web/invite")
        page.binding.btnGo.performClick()
        val web = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("https://m.bookapp.example/web/invite", web.getStringExtra("webpath"))

        // An empty link is refused by the router: nothing opens and the page stays.
        page.binding.editText.setText("")
        page.binding.btnGo.performClick()
        // Null means the empty link queued no start.
        assertEquals(null, app.nextStartedActivity)
        assertFalse(page.isFinishing)
    }

    @Test
    fun aTypedDeferredLinkIdIsStoredAndThePageCloses() {
        val page = open("/develop/defer_deeplink", DeferDeepLinkTestActivity::class.java)
        page.binding.editText.setText("1234")
        page.binding.btnGo.performClick()
        assertEquals("1234", ReferrerPrefs.dfCollectionId)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theLogPageListsTheRecordsAndDeletesThem() {
        // The DAO calls run on their own thread, and the test waits up to 10 seconds for them.
        val io = Executors.newSingleThreadExecutor()
        // The log database stays open for the whole JVM, with what earlier tests recorded: a new
        // install's is empty.
        io.submit {
            LogDatabaseHolder.database.logDao().deleteAll()
            LogDatabaseHolder.database.logDao().insert(LogEntry("open_app", "u1", 1L, null))
        }.get(10, TimeUnit.SECONDS)
        val page = open("/develop/log_record", LogRecordTestActivity::class.java)
        // The page renders the records as text: the single event name inside brackets, followed by
        // two line breaks.
        waitFor { page.binding.logText.text.toString() == "[open_app\n\n]" }

        // A long press deletes all records, leaving only the empty brackets.
        page.binding.logText.performLongClick()
        waitFor { page.binding.logText.text.toString() == "[]" }
        // The app's toast shows its text in its own view.
        assertEquals("delete success", ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message_frawork_view_smtoast)?.text?.toString())
        io.shutdown()
    }

    @Test
    fun thePagingPageShowsTheExampleFeed() {
        val page = open("/develop/paging", PagingTestActivity::class.java)
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.feed_list)
        // Passes once the adapter holds any row; a missing adapter counts as zero.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun theWebPageTestOpensTheTypedAddress() {
        val page = open("/develop/webpage", WebPageTestActivity::class.java)
        page.binding.editText.setText("${StandInSetting.server.baseUrl}/web/invite")
        page.binding.btnGo.performClick()
        val web = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("${StandInSetting.server.baseUrl}/web/invite", web.getStringExtra("webpath"))
        // The test page adds a fixed title extra beside the typed address.
        assertEquals("Test Title", web.getStringExtra("title"))
    }
}
