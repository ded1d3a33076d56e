package app.viewmodel

import com.norronex.listen.repository.HistoryCollectionRepository

/**
 * Handles the first-page response by replacing existing items with it.
 */
class HistoryCollectionLoadFirstResult(private val viewModel: HistoryCollectionViewModel) {
    lateinit var result: HistoryCollectionRepository.Rsp

    suspend operator fun invoke(rsp: HistoryCollectionRepository.Rsp) {
        result = rsp
        // Clearing first keeps a fresh first page from stacking onto earlier entries.
        viewModel.items.clear()
        viewModel.applyResponse(result)
    }
}
