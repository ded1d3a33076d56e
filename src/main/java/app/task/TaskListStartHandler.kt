/*
 * At request start, this posts false to both loading and weekDurationLoading.
 */
package app.task


class TaskListStartHandler(
    private val viewModel: TaskViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loading.postValue(false)
        viewModel.weekDurationLoading.postValue(false)
        return Unit
    }
}
