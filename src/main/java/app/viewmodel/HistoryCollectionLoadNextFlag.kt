/*
 * Suspend callback with no arguments that sets the view model's hasMore to false on every call.
 */
package app.viewmodel

class HistoryCollectionLoadNextFlag(private val viewModel: HistoryCollectionViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.hasMore = false
    }
}
