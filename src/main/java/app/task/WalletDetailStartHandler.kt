package app.task


class WalletDetailStartHandler(
    private val viewModel: TaskViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Sets loading to false at start.
        viewModel.loading.postValue(false)
        return Unit
    }
}
