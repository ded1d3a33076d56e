package logdb

/**
 * Only retryCount is mutable, and label and timestamp may be null.
 */
class LogEntry(
    val data: String,
    val label: String?,
    val timestamp: Long?,
    var retryCount: Int?,
)
