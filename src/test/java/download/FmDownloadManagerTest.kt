/*
 * Downloads one chapter's audio with Aria from the test server and checks where the file lands and
 * what it holds. setUp points the app at the server, reports free disk space, and starts MMKV and
 * Aria; tearDown clears the app.api.url and app.web.url system properties. The test polls the task
 * until it completes and compares the file with the bytes served at the audio URL. It also expects
 * no second download of a finished chapter and checks the grouping by collection.
 */
package download

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.model.SfmChapter
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import standin.BackendServer
import start.StandInSetting
import java.io.File
import java.net.URL
import java.time.Duration

/** Downloads: a chapter's audio fetched from the stand-in by Aria into the collection's folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FmDownloadManagerTest {
    /**
     * Set in setUp; chapter reads its baseUrl, so chapter may only be called after setUp.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StandInSetting.server
        StandInSetting.apply(server.baseUrl)
        // Free space, which Aria checks before it writes (Robolectric's file systems report none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        MMKV.initialize(ApplicationProvider.getApplicationContext<Context>())
        Aria.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.api.url")
        System.clearProperty("app.web.url")
    }

    private fun chapter(id: Long): SfmChapter = JsonHelper.fromJson(
        """{"chapter_id":$id,"title":"Chapter $id","audio_url":"${server.baseUrl}/files/audio/$id.wav",
           "collection":{"collection_id":2001,"title":"Book 2001"}}""", SfmChapter::class.java)!!

    @Test
    fun chapterAudioIsDownloadedAndGroupedUnderItsCollection() {
        val owner = Any()
        val chapter = chapter(30011)
        val entity = FmDownloadManager.resumeOrCreateDownload(owner, chapter)!!
        // waited counts 20 ms steps up to 20,000, about 1,000 rounds, and each round also advances
        // the main looper by 20 ms.
        var waited = 0L
        while (Aria.download(owner).getDownloadEntity(entity.id).state != IEntity.STATE_COMPLETE && waited < 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            waited += 20
        }
        val done = Aria.download(owner).getDownloadEntity(entity.id)
        assertEquals(IEntity.STATE_COMPLETE, done.state)
        // The path must end in download/<collection id>/<chapter id>.m4a.meta, here 2001 and
        // 30011, even though the served file is .wav. The path is also the failure message.
        assertTrue(done.filePath, done.filePath.endsWith("/download/2001/30011.m4a.meta"))
        // Fetches the audio URL again and compares every byte, so a partial file fails.
        assertArrayEquals(URL(chapter.audioUrl).readBytes(), File(done.filePath).readBytes())

        // A finished chapter is not downloaded again.
        assertNull(FmDownloadManager.resumeOrCreateDownload(owner, chapter))

        // Returns collections mapped to their finished chapters, as the destructuring below reads
        // it.
        val groups = runBlocking { FmDownloadManager.getAllCompleteCollectionTask(owner) }
        // Its own collection's group (the chapter list's test downloads from another collection).
        val (collection, chapters) = groups.entries.single { it.key.collectionId == 2001L }
        assertEquals(listOf(30011L), chapters.map { it.chapterId })
        assertEquals(1, collection.downloadChapterNum)
    }
}
