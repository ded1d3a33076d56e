/*
 * Handles a first-page response: it stores it in result, clears the view model's items, then calls
 * applyResponse.
 */
package app.viewmodel

import com.norronex.listen.repository.HistoryCollectionRepository

class HistoryCollectionLoadFirstResult(private val viewModel: HistoryCollectionViewModel) :
    suspend (HistoryCollectionRepository.Rsp) -> Unit {
    lateinit var result: HistoryCollectionRepository.Rsp

    override suspend fun invoke(rsp: HistoryCollectionRepository.Rsp) {
        result = rsp
        // Clearing first drops entries from any earlier load before the new response is applied.
        viewModel.items.clear()
        viewModel.applyResponse(result)
    }
}
