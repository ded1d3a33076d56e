package app.task

import com.norronex.main.task.http.DailyCheckRepository
import kotlin.coroutines.Continuation

class DailyCheckResultHandler(
    private val viewModel: TaskViewModel
) : Function2<DailyCheckRepository.Rsp, Continuation<*>?, Any> {
    override fun invoke(rsp: DailyCheckRepository.Rsp, continuation: Continuation<*>?): Any {
        // Calendars are posted only when present, but the task refresh runs even when data is
        // null.
        rsp.data?.calendars?.let {
            viewModel.taskCards.postValue(it)
        }
        viewModel.refreshTasks()
        return Unit
    }
}
