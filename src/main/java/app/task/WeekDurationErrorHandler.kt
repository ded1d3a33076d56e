/*
 * Posts the message of a failed week duration request to the view model's notice text.
 */
package app.task


class WeekDurationErrorHandler(
    private val viewModel: TaskViewModel
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        viewModel.noticeText.postValue(msg)
        return Unit
    }
}
