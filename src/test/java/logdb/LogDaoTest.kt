package logdb

import analytics2.EventTracker
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.norronex.analytics.ushow.db.LogsRoomDatabase
import com.norronex.toolkit.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendServer
import start.StandInSetting
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LogDaoTest {
    // Built as LogDatabaseHolder builds it; the DAO refuses the main thread, so calls run on a worker.
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LogsRoomDatabase::class.java, "logs_database").build()
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Submits the block to the worker and blocks the test for its result; a call that takes over
     * 10 s fails with a timeout, and an exception thrown inside it comes back wrapped by the
     * future.
     */
    private fun <T> io(block: () -> T): T = worker.submit(block).get(10, TimeUnit.SECONDS)

    @After
    fun close() {
        db.close()
        worker.shutdown()
    }

    @Test
    fun logsAreStoredReadBackAndDeletedInBatches() {
        val dao = db.logDao()
        io {
            // User u1 gets timestamps 1 to 5, which the pruning step below relies on; the guest
            // row has a null uid and timestamp 9.
            for (i in 1..5) dao.insert(LogEntry("event$i", "u1", i.toLong(), null))
            dao.insert(LogEntry("guest", null, 9L, null))
        }

        // The rows are in SQLite itself, with the row id assigned on insert.
        val stored = io { db.openHelper.readableDatabase.query("SELECT data FROM logs_table ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        // Ordering by id gives insertion order, so the five u1 rows come before the guest row.
        assertEquals(listOf("event1", "event2", "event3", "event4", "event5", "guest"), stored)
        assertEquals(6, io { dao.getCount() })
        val all = io { dao.getAll() }
        assertEquals("u1", all[0].label)
        assertEquals(1L, all[0].timestamp)
        all.forEach { assertNotNull(it.retryCount) }
        // Column 0 of this cursor holds the uid; a null uid is mapped to a marker string so it
        // survives the sequence, which ends at the first null.
        val uids = io { dao.getAllCursor().use { c -> generateSequence { if (c.moveToNext()) c.getString(0) ?: "<null>" else null }.toSet() } }
        assertEquals(setOf("u1", "<null>"), uids)

        // A batch read for one user is at most the limit, and deleting it removes just those rows.
        val batch = io { dao.queryLimited("u1", 3) }
        assertEquals(listOf("event1", "event2", "event3"), batch.map { it.data })
        io { dao.delete(*batch.toTypedArray()) }
        // A limit of -1 means no limit in SQLite, so this reads every remaining u1 row.
        assertEquals(listOf("event4", "event5"), io { dao.queryLimited("u1", -1) }.map { it.data })

        // Older rows of one user go by date; the other user's rows stay.
        io { dao.updateTimestamp("u1", 5L) }
        // With a cutoff of 5, event4 (timestamp 4) is removed and event5 (timestamp 5) stays; the
        // guest row is untouched.
        assertEquals(listOf("event5", "guest"), io { dao.getAll() }.map { it.data })

        io { dao.deleteAll() }
        assertEquals(0, io { dao.getCount() })
    }

    /**
     * Polls the upload flag every 20 ms for at most 20 s, then fails if an upload is still
     * running.
     */
    private fun awaitUpload() {
        val deadline = System.currentTimeMillis() + 20_000
        while (EventTracker.uploading && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertFalse("upload still running", EventTracker.uploading)
    }

    @Test
    fun storedLogsAreUploadedInBatchesAndDeletedOnlyWhenAccepted() {
        val server = StandInSetting.server
        try {
            StandInSetting.apply(server.baseUrl)
            val dao = LogDatabaseHolder.database.logDao()
            io { LogDatabaseHolder.database.clearAllTables() } // as a new install's: earlier tests' trackers wrote to it
            // Two full batches plus 5 more rows, so the upload must go through several batches and
            // a partial last one.
            val count = EventTracker.BATCH_SIZE * 2 + 5
            io {
                for (i in 1..count) dao.insert(LogEntry("e$i", "u1", i.toLong(), null))
                dao.insert(LogEntry("guest", null, 1L, null))
            }

            EventTracker.INSTANCE.flush()
            awaitUpload()

            // Events the app's own trackers write have data starting with "{", so they are dropped
            // before comparing.
            val uploaded = server.uploadedLogs.filter { !it["data"].asString.startsWith("{") } // not the app trackers' events
            // The u1 rows must arrive in insertion order, e1 through the last, each exactly once.
            assertEquals((1..count).map { "e$it" }, uploaded.filter { !it["uid"].isJsonNull }.map { it["data"].asString })
            assertTrue(uploaded.filter { !it["uid"].isJsonNull }.all { it["uid"].asString == "u1" })
            assertEquals(listOf("guest"), uploaded.filter { it["uid"].isJsonNull }.map { it["data"].asString })
            assertEquals(0, io { dao.getCount() })

            // An upload that fails keeps the records for the next flush.
            StandInSetting.apply("http://127.0.0.1:1")
            io { dao.insert(LogEntry("late", "u1", 500L, null)) }
            EventTracker.INSTANCE.flush()
            awaitUpload()
            assertEquals(listOf("late"), io { dao.getAll() }.map { it.data })
        } finally {
            StandInSetting.apply(server.baseUrl)
        }
    }
}
