package app.task

import kotlin.coroutines.Continuation

class GetGiftErrorHandler(
    private val viewModel: TaskViewModel
) : Function3<Int, String, Continuation<*>?, Any> {
    override fun invoke(code: Int, msg: String, continuation: Continuation<*>?): Any {
        // Only the message reaches the UI; the error code is ignored.
        viewModel.noticeText.postValue(msg)
        return Unit
    }
}
