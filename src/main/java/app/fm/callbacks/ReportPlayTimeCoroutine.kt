package app.fm.callbacks

import com.norronex.fm.data.ReportPlayTimeAndStatus

/**
 * 上报播放时间（协程实现）。
 */
internal suspend fun reportPlayTimeCoroutine(report: ReportPlayTimeAndStatus) {
    // Failures are swallowed, so a failed report never cancels or crashes the launching coroutine.
    try {
        report.request()
    } catch (e: Exception) {
        e.localizedMessage
    }
}
