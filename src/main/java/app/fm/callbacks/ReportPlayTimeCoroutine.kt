/*
 * Sends a play report once. Cancellation is rethrown so the coroutine can stop; any other failure
 * is swallowed.
 */
package app.fm.callbacks

import com.norronex.fm.data.ReportPlayTimeAndStatus
import kotlin.coroutines.cancellation.CancellationException

/**
 * 上报播放时间（协程实现）。
 */
internal suspend fun reportPlayTimeCoroutine(report: ReportPlayTimeAndStatus) {
    try {
        report.request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.localizedMessage
    }
}
