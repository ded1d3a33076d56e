/*
 * One log record: payload text, an optional label, an optional timestamp and a retry count that
 * can be changed.
 */
package logdb

class LogEntry(
    @JvmField val data: String,
    @JvmField val label: String?,
    @JvmField val timestamp: Long?,
    @JvmField var retryCount: Int?,
)
