/*
 * Suspend callback that takes a code and a key but ignores both, and posts a new list to the view
 * model's itemsData.
 */
package app.viewmodel

import app.download.ui.ListenHistoryEmptyDelegate

class HistoryCollectionLoadFirstPost(private val viewModel: HistoryCollectionViewModel) :
    suspend (Int, String) -> Unit {
    // On a failed first load, show only the empty-state placeholder.
    override suspend fun invoke(code: Int, key: String) {
        // postValue hands the list to LiveData for delivery on the main thread, so observers may
        // see it after this call returns.
        viewModel.itemsData.postValue(
            java.util.ArrayList<Any>().apply {
                add(
                    ListenHistoryEmptyDelegate.EmptyStateModel(
                        hasError = true
                    )
                )
            }
        )
    }
}
