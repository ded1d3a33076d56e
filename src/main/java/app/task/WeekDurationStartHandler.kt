package app.task

import kotlin.coroutines.Continuation

class WeekDurationStartHandler(
    private val viewModel: TaskViewModel
) : Function1<Continuation<*>?, Any> {
    override fun invoke(continuation: Continuation<*>?): Any {
        // Only loading is cleared here, not weekDurationLoading.
        viewModel.loading.postValue(false)
        return Unit
    }
}
