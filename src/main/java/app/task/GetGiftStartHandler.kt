package app.task


class GetGiftStartHandler(
    private val viewModel: TaskViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Sets loading to false at start.
        viewModel.loading.postValue(false)
        return Unit
    }
}
