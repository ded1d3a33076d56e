package com.norronex.fm

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.kvstore.PlayerPrefs
import app.player.PlayerEvent
import com.norronex.fm.data.GetCollectionDetail
import fm.kaka.android.R
import app.auth3.UserInfoManager
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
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
import org.robolectric.shadows.ShadowSystemClock
import start.StandInSetting
import java.time.Duration
import start.appInitSteps

/** The player screen, as a guest, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FmPlayerActivityTest {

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
        waitFor { page.isFinishing && UserInfoManager.hasToken() }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /**
     * Runs the main looper one task at a time until [what] holds, and no further: the player's
     * state changes reach the app there, so playback is held where it stands (the stand-in's short
     * chapters would otherwise move on, to a locked one, which the app's play reporter stops,
     * releasing the player and the speed it holds).
     */
    private fun holdWhen(what: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            if (!looper.isIdle) looper.runOneTask() else { ShadowSystemClock.advanceBy(Duration.ofMillis(5)); Thread.sleep(5) }
        }
        assertTrue(what())
    }

    private val chapters by lazy { runBlocking { GetCollectionDetail().apply { req.collectionId = 2001 }.request() }.data!!.chapters!! }
    private val events = mutableListOf<PlayerEvent>()

    /** The player page on collection 2001, its playlist loaded and stopped on the first chapter. */
    private fun openPlayer(): FmPlayerActivity {
        val cache = PlayerHolder.chapterCache!!
        cache.playerEvent.observeForever(Observer { events.add(it) })
        val intent = Intent(RuntimeEnvironment.getApplication(), FmPlayerActivity::class.java)
            .putExtra("bookid", 2001L).putExtra("chapterid", chapters[0].chapterId)
        val page = Robolectric.buildActivity(FmPlayerActivity::class.java, intent).setup().get()
        // Once the collection has loaded, the page makes its chapters the playlist and plays the
        // first one. A chapter of the stand-in plays to its end within a few looper turns and the
        // next one follows by itself, so playback is stopped and the first chapter shown again.
        waitFor { cache.getChapterIndexer() == chapters.map { it.chapterId } }
        cache.player.stop()
        cache.setCurrentChapter(chapters[0])
        shadowOf(Looper.getMainLooper()).idle()
        events.clear()
        return page
    }

    @Test
    fun playerScreenMovesToTheNextChapterChangesSpeedAndSetsTheSleepTimer() {
        val cache = PlayerHolder.chapterCache!!
        val page = openPlayer()

        page.binding.ivNext.performClick()
        holdWhen { events.any { it.state == PlayerEvent.PLAYING && it.chapter?.chapterId == chapters[1].chapterId } }
        // Next moved on from the first chapter without playing it.
        assertTrue(events.none { it.chapter?.chapterId == chapters[0].chapterId })

        page.binding.ivSpeed.performClick()
        page.speedDialog!!.findViewById<View>(R.id.rb_speed150).performClick()
        assertEquals(1.5f, cache.playSpeed)

        page.binding.ivTimeStop.performClick()
        page.timeStopDialog!!.findViewById<View>(R.id.rb_time_stop10_min).performClick()
        assertEquals("10", PlayerPrefs.playingChapterName)
        cache.player.stop()
    }

    @Test
    fun aChapterPickedInThePlaylistPlaysAndTheListStays() {
        val cache = PlayerHolder.chapterCache!!
        val page = openPlayer()
        page.binding.tvMoreEp.performClick()
        val list = page.playlistDialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { events.any { it.state == PlayerEvent.PLAYING && it.chapter?.chapterId == chapters[1].chapterId } }
        assertEquals(chapters.map { it.chapterId }, cache.getChapterIndexer())
        cache.player.stop()
    }
}
