package app.task

import com.norronex.main.bookcircle.BookCircleJoinRepository
import kotlin.coroutines.Continuation

class JoinBookCircleResultHandler(
    private val viewModel: TaskViewModel
) : Function2<BookCircleJoinRepository.Rsp, Continuation<*>?, Any> {
    override fun invoke(rsp: BookCircleJoinRepository.Rsp, continuation: Continuation<*>?): Any {
        // The response is never read; any success reloads the task list.
        viewModel.refreshTasks()
        return Unit
    }
}
