/*
 * Declares the stored operations on LogEntry records, including label-scoped limited queries,
 * timestamp updates by label and a raw Cursor over all rows.
 */
package logdb

import android.database.Cursor

interface LogDao {
    fun delete(vararg log: LogEntry)

    fun updateTimestamp(label: String, timestamp: Long)

    fun getAllCursor(): Cursor

    fun queryLimited(label: String, limit: Int): List<LogEntry>

    fun insert(log: LogEntry)

    fun getAll(): List<LogEntry>

    fun deleteAll()

    fun getCount(): Int
}
