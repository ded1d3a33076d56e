/*
 * Clears isLoading after a next-page load and leaves the loading LiveData unchanged.
 */
package app.message.viewmodel

suspend fun LoadNextDone (viewModel: MessageViewModel) {
    viewModel.isLoading = false
}
