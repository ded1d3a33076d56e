/*
 * Checks the download list and download details screens against real Aria downloads from the test
 * server. Each test builds chapters under a collection id of its own and polls Aria until every
 * task completes. It then opens the screens through ARouter with open, drives an adapter listener
 * and the sheet's delete item, and waits until files, tasks and rows are gone. setUp sets the
 * server URL, free-space stats, MMKV, the request provider and a fresh router, and initialises
 * Aria last.
 */
package download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth3.RequestInfoProvider
import app.data.model.SfmChapter
import app.download.ui.DownloadDetailAdapter
import app.download.ui.DownloadListAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.norronex.listen.ui.DownloadActivity
import com.norronex.listen.ui.DownloadDetailsActivity
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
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
import router.RouteTables
import start.StandInSetting
import java.io.File

/** The download screens: downloaded collections and a collection's chapters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DownloadScreensTest {
    /**
     * A getter, so each read returns the current test's application rather than one kept from an
     * earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // Free space, which Aria checks before it writes (Robolectric's file systems report none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        MMKV.initialize(app)
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        Aria.init(app)
    }

    /**
     * Polls for up to 20 seconds. idle runs only the main-looper tasks that are due now, and the
     * 20 ms sleep lets Aria's threads move on between rounds. The test fails if time runs out
     * first.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /** A chapter of a collection of its own, so that downloads of other tests stay apart. */
    private fun chapter(id: Long, book: Long, file: String = "$id.wav"): SfmChapter = JsonHelper.fromJson(
        """{"chapter_id":$id,"title":"Chapter $id","audio_url":"${StandInSetting.server.baseUrl}/files/audio/$file?book=$book",
           "collection":{"collection_id":$book,"title":"Book $book"}}""", SfmChapter::class.java)!!

    /** Opens a route through the app's router with a Long extra, as the download screens do. */
    private fun <T : Activity> open(route: String, key: String? = null, value: Long = 0): T {
        val postcard = ARouter.getInstance().build(route)
        // Only routes that take an id get the Long extra; without a key, value is ignored.
        if (key != null) postcard.withLong(key, value)
        // The current test's application: ARouter keeps the context of its first init.
        postcard.navigation(app)
        var intent: Intent? = null
        // The intent is kept once found, because reading nextStartedActivity removes it from the
        // queue and a later poll would see null.
        waitFor { intent = intent ?: shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity; intent != null }
        // The class comes from the intent's component, so the caller's T has to match it, or the
        // cast fails when the result is used.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * Expects the latest dialog to be the MaterialDialog sheet that the listener just opened, and
     * clicks a text view in its custom view.
     */
    private fun clickInSheet(id: Int) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<TextView>(id).performClick()
    }

    @Test
    fun downloadedChapterIsListedByCollectionAndDeleted() {
        val owner = Any()
        // Collection 92001 is used only by this test, which is why the list must show exactly one
        // downloaded chapter for it.
        val entity = FmDownloadManager.resumeOrCreateDownload(owner, chapter(30011, 92001))!!
        waitFor { Aria.download(owner).getDownloadEntity(entity.id).state == IEntity.STATE_COMPLETE }
        val file = File(Aria.download(owner).getDownloadEntity(entity.id).filePath)

        val list = open<DownloadActivity>("/listen/ui/DownloadActivity")
        waitFor { list.adapter.items.any { it is DownloadListAdapter.CollectionItem && it.collection.collectionId == 92001L } }
        // single also fails if the collection appears twice in the list.
        val book = list.adapter.items.filterIsInstance<DownloadListAdapter.CollectionItem>().single { it.collection.collectionId == 92001L }
        assertEquals(1, book.collection.downloadChapterNum)

        val details = open<DownloadDetailsActivity>("/listen/ui/DownloadDetailsActivity", "bookid", 92001L)
        waitFor { details.adapter.items.any { it is DownloadDetailAdapter.DetailItem } }
        val row = details.adapter.items.filterIsInstance<DownloadDetailAdapter.DetailItem>().single()
        assertEquals(30011L, row.sfmChapter.chapterId)
        // The row's local path has to equal the finished task's file path, which ties the listed
        // chapter to the file deleted below.
        assertEquals(file.absolutePath, row.sfmChapter.localPath)

        // Calls the row's listener as a tap would; it is expected to open the sheet holding the
        // delete item.
        details.adapter.listener!!.onDownload(row)
        clickInSheet(R.id.tv_delete)
        // With no episode left the details page closes; the file and its task are gone.
        waitFor { details.isFinishing && !file.exists() && Aria.download(owner).getDownloadEntity(entity.id) == null }
    }

    @Test
    fun clearingACollectionDeletesAllItsDownloads() {
        val owner = Any()
        // Two chapters, 30011 and 30012, in collection 92003, so its row must count 2.
        val entities = listOf(30011L, 30012L).map { FmDownloadManager.resumeOrCreateDownload(owner, chapter(it, 92003))!! }
        waitFor { entities.all { Aria.download(owner).getDownloadEntity(it.id).state == IEntity.STATE_COMPLETE } }
        val files = entities.map { File(Aria.download(owner).getDownloadEntity(it.id).filePath) }

        val list = open<DownloadActivity>("/listen/ui/DownloadActivity")
        waitFor { list.adapter.items.any { it is DownloadListAdapter.CollectionItem && it.collection.collectionId == 92003L } }
        val book = list.adapter.items.filterIsInstance<DownloadListAdapter.CollectionItem>().single { it.collection.collectionId == 92003L }
        assertEquals(2, book.collection.downloadChapterNum)

        // On a collection row, the listener's sheet deletes every chapter of that collection.
        list.adapter.listener!!.onDownload(book)
        clickInSheet(R.id.tv_delete)
        // The cancelled tasks reload the list, which no longer holds the collection.
        waitFor {
            // Both conditions are needed, because the files can be gone before the list reloads.
            files.none { it.exists() } &&
                list.adapter.items.none { it is DownloadListAdapter.CollectionItem && it.collection.collectionId == 92003L }
        }
    }
}
