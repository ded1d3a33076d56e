/*
 * Handles a daily check response by posting any returned calendars as task cards, then refreshing
 * tasks.
 */
package app.task

import com.norronex.main.task.http.DailyCheckRepository

class DailyCheckResultHandler(
    private val viewModel: TaskViewModel
) : suspend (DailyCheckRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: DailyCheckRepository.Rsp) {
        rsp.data?.calendars?.let {
            viewModel.taskCards.postValue(it)
        }
        // This runs even when no calendars came back.
        viewModel.refreshTasks()
        return Unit
    }
}
