/*
 * Posts the message of a failed wallet detail request to the view model's notice text.
 */
package app.task


class WalletDetailErrorHandler(
    private val viewModel: TaskViewModel
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        viewModel.noticeText.postValue(msg)
        return Unit
    }
}
