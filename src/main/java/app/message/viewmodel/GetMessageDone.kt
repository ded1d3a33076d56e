/*
 * Ends a first-page load by clearing isLoading and posting false to loading.
 */
package app.message.viewmodel

suspend fun GetMessageDone (viewModel: MessageViewModel) {
    viewModel.isLoading = false
    viewModel.loading.postValue(false)
}
