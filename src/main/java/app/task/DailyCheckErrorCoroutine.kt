/*
 * Request error callback that posts the error text to noticeText and ignores the numeric code.
 */
package app.task

class DailyCheckErrorCoroutine(private val viewModel: TaskViewModel) : suspend (Int, String) -> Unit {

    override suspend operator fun invoke(code: Int, error: String) {
        with(viewModel) {
            noticeText.postValue(error)
        }
    }
}
