/*
 * At request start, this posts false to the view model's loading.
 */
package app.task


class WeekDurationStartHandler(
    private val viewModel: TaskViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loading.postValue(false)
        return Unit
    }
}
