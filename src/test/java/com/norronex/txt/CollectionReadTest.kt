/*
 * Runs a guest through reading a text collection under Robolectric. The setup runs the app's init
 * steps, prepares PlayerHolder, and skips the login page until a token is stored. The test then
 * routes to collection 2003 and opens the reader from its read button. It checks the chapter's
 * rows and their layout, and drags past the end of the list. Finally it pauses the reader and
 * polls the history fetched from the server until chapter 30031 appears. Every wait goes through
 * waitFor, which advances the main looper between checks.
 */
package com.norronex.txt

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth3.UserInfoManager
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.FmCollectionActivity
import com.norronex.listen.repository.HistoryRepository
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import databinding.CollectionReadBinding
import databinding.ReaderViewBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.ChapterReadFragment
import router.Router
import start.StandInSetting
import java.time.Duration
import start.appInitSteps
import start.drag

/** Reading a text collection as a guest, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CollectionReadTest {

    @Before
    fun start() {
        appInitSteps()
        PlayerHolder.application = RuntimeEnvironment.getApplication()
        PlayerHolder.dispatcher = null
        PlayerHolder.setup()
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val page = controller.setup().get()
        page.vb.tvSkip.performClick()
        // The page finishing is not enough on its own to show the guest sign-in completed, so the
        // stored token is awaited too.
        waitFor { page.isFinishing && UserInfoManager.hasToken() }
    }

    /**
     * Polls for up to 10 seconds. Each round advances the paused main looper by 100 ms so that
     * posted and delayed tasks run, then sleeps 20 ms so background threads can progress. The last
     * assertTrue fails the test if the condition never held.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun chapterTextIsShownAndTheReadPositionReported() {
        // The collection page of a collection with text shows its read button, which opens the reader.
        val app = RuntimeEnvironment.getApplication()
        // Empties the queue of started activities, so the next nextStartedActivity read is the one
        // this navigation starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        Router.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", 2003L).navigation(app)
        val collection = Robolectric.buildActivity(FmCollectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The click only counts once the info has loaded and the button is visible.
        waitFor { collection.collectionInfo != null && collection.binding.llRead.visibility == View.VISIBLE }
        collection.binding.llRead.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CollectionReadActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(CollectionReadActivity::class.java, intent).setup()
        val page = controller.get()
        val binding = page.binding as CollectionReadBinding

        waitFor { binding.viewPager.adapter?.itemCount == 2 }
        // The fragment is looked up again on each call, because the pager may add it after this
        // line runs.
        val fragment = { page.supportFragmentManager.fragments.filterIsInstance<ChapterReadFragment>().firstOrNull() }
        waitFor { (fragment()?.adapter?.itemCount ?: 0) > 2 }
        // The title, one row per paragraph and the blank end row.
        assertEquals(1 + 3 + 1, fragment()!!.adapter.itemCount)
        // The list lays those rows out on the page.
        waitFor { fragment()!!.binding<ReaderViewBinding>().recycler.childCount == 1 + 3 + 1 }
        // The reader is expected to be on chapter 30031.
        assertEquals(30031L, page.currentChapter?.chapterId)
        // A finger dragged up past the list's end pulls its edge; the list stays on the page.
        val recycler = fragment()!!.binding<ReaderViewBinding>().recycler
        // The distance is negative so the finger moves up: 60% of the list's height, e.g. -600 px
        // for a 1000 px list.
        drag(page, recycler, -recycler.height * 0.6f)
        waitFor { recycler.isShown && recycler.childCount == 1 + 3 + 1 }

        // Pausing the reader is the step expected to report the position, so the history request
        // is repeated until it lists chapter 30031.
        controller.pause()
        waitFor {
            runBlocking { HistoryRepository().request() }.data?.chapters.orEmpty().any { it.chapterId == 30031L }
        }
    }
}
