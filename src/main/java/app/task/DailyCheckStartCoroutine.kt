/*
 * Request start callback that posts false to the view model's loading flag.
 */
package app.task

class DailyCheckStartCoroutine(private val viewModel: TaskViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        with(viewModel) {
            loading.postValue(false)
        }
    }
}
