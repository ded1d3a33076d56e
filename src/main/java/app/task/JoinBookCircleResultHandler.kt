/*
 * After a book circle join succeeds, this reloads tasks through the view model without reading the
 * response.
 */
package app.task

import com.norronex.main.bookcircle.BookCircleJoinRepository

class JoinBookCircleResultHandler(
    private val viewModel: TaskViewModel
) : suspend (BookCircleJoinRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: BookCircleJoinRepository.Rsp) {
        viewModel.refreshTasks()
        return Unit
    }
}
