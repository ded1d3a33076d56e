/*
 * Posts the message of a failed task list load to the view model's notice data.
 */
package app.task


class TaskListErrorHandler(
    private val viewModel: TaskViewModel
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        viewModel.noticeData.postValue(msg)
        return Unit
    }

}
