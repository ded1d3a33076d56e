package logdb

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.norronex.analytics.ushow.db.LogsRoomDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LogDaoTest {
    // Built as LogDatabaseHolder builds it; the DAO refuses the main thread, so calls run on a worker.
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LogsRoomDatabase::class.java, "logs_database").build()
    private val worker = Executors.newSingleThreadExecutor()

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
            for (i in 1..5) dao.insert(LogEntry("event$i", "u1", i.toLong(), null))
            dao.insert(LogEntry("guest", null, 9L, null))
        }

        // The rows are in SQLite itself, with the row id assigned on insert.
        val stored = io { db.openHelper.readableDatabase.query("SELECT data FROM logs_table ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        assertEquals(listOf("event1", "event2", "event3", "event4", "event5", "guest"), stored)
        assertEquals(6, io { dao.getCount() })
        val all = io { dao.getAll() }
        assertEquals("u1", all[0].label)
        assertEquals(1L, all[0].timestamp)
        all.forEach { assertNotNull(it.retryCount) }
        val uids = io { dao.getAllCursor().use { c -> generateSequence { if (c.moveToNext()) c.getString(0) ?: "<null>" else null }.toSet() } }
        assertEquals(setOf("u1", "<null>"), uids)

        // A batch read for one user is at most the limit, and deleting it removes just those rows.
        val batch = io { dao.queryLimited("u1", 3) }
        assertEquals(listOf("event1", "event2", "event3"), batch.map { it.data })
        io { dao.delete(*batch.toTypedArray()) }
        assertEquals(listOf("event4", "event5"), io { dao.queryLimited("u1", -1) }.map { it.data })

        // Older rows of one user go by date; the other user's rows stay.
        io { dao.updateTimestamp("u1", 5L) }
        assertEquals(listOf("event5", "guest"), io { dao.getAll() }.map { it.data })

        io { dao.deleteAll() }
        assertEquals(0, io { dao.getCount() })
    }
}
