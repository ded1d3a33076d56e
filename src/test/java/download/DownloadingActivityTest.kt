/*
 * Checks the downloading screen with a task that cannot finish. The chapter's audio URL names a
 * file the test server does not have, so Aria's task ends in STATE_FAIL. The screen is set up
 * directly and polled until the row for chapter 30012 appears. The row's action listener then
 * opens the sheet, whose delete item is clicked. The test waits until the row leaves the view
 * model's items and Aria drops the task, then checks that the raw items no longer hold the
 * chapter.
 */
package download

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.model.SfmChapter
import app.download.ui.DownloadingAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.norronex.listen.ui.DownloadingActivity
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import start.StandInSetting

/** The downloading screen: an unfinished chapter download is listed and cancelled from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DownloadingActivityTest {
    /**
     * A getter, so each read returns the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // Free space, which Aria checks before it writes (Robolectric's file systems report none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        MMKV.initialize(app)
        Aria.init(app)
    }

    /**
     * Same polling as the other download tests: up to 20 seconds, idling the main looper and
     * sleeping 20 ms each round.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun unfinishedDownloadIsListedAndCancelled() {
        val owner = Any()
        // A chapter whose audio the stand-in does not have: its task fails and stays unfinished.
        val chapter = JsonHelper.fromJson(
            """{"chapter_id":30012,"title":"Chapter 30012","audio_url":"${StandInSetting.server.baseUrl}/files/audio/missing.wav?book=92002",
               "collection":{"collection_id":92002,"title":"Book 92002"}}""", SfmChapter::class.java)!!
        // Collection 92002 is not used by the other download tests shown, so this row cannot mix
        // with their rows.
        val entity = FmDownloadManager.resumeOrCreateDownload(owner, chapter)!!
        // Waits for the failure, not completion, because a failed task stays unfinished, which is
        // what this screen lists.
        waitFor { Aria.download(owner).getDownloadEntity(entity.id).state == IEntity.STATE_FAIL }

        val page = Robolectric.buildActivity(DownloadingActivity::class.java).setup().get()
        waitFor { page.adapter.items.any { it is DownloadingAdapter.DownloadingItem && it.chapter?.chapterId == 30012L } }
        val row = page.adapter.items.filterIsInstance<DownloadingAdapter.DownloadingItem>().single { it.chapter?.chapterId == 30012L }

        // Calls the row's action listener as a tap would; it opens the sheet holding tv_delete.
        page.adapter.actionListener!!.onAction(row)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<TextView>(R.id.tv_delete).performClick()
        // The === check only shows that this row instance left items. The next line checks the raw
        // items by chapter id, so a rebuilt row for 30012 would still fail the test.
        waitFor { page.viewModel.items.none { it === row } && Aria.download(owner).getDownloadEntity(entity.id) == null }
        assertFalse(page.viewModel.rawItems.any { it.chapterId == 30012L })
    }
}
