package app.task

import kotlin.coroutines.Continuation

class TaskListStartHandler(
    private val viewModel: TaskViewModel
) : Function1<Continuation<*>?, Any> {
    override fun invoke(continuation: Continuation<*>?): Any {
        // Both loading flags are set to false as the request starts.
        viewModel.loading.postValue(false)
        viewModel.weekDurationLoading.postValue(false)
        return Unit
    }
}
