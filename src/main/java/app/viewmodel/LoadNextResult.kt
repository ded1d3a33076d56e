/*
 * Feeds a history page response into the view model, appending and rebuilding items.
 */
package app.viewmodel

import com.norronex.listen.repository.HistoryRepository

suspend fun LoadNextResult(owner: HistoryViewModel, rsp: HistoryRepository.Rsp) {
    HistoryViewModel.applyResponse(owner, rsp)
}
