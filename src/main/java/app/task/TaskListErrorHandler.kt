package app.task

import kotlin.coroutines.Continuation

class TaskListErrorHandler(
    private val viewModel: TaskViewModel
) : Function3<Int, String, Continuation<*>?, Any> {
    override fun invoke(code: Int, msg: String, continuation: Continuation<*>?): Any {
        // Posts to noticeData, not noticeText like the other handlers; the code is ignored.
        viewModel.noticeData.postValue(msg)
        return Unit
    }

}
