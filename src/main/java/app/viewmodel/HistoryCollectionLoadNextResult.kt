/*
 * Handles a next-page response: it stores it in result and passes it to applyResponse. Unlike the
 * first-page handler, it does not clear items first.
 */
package app.viewmodel

import com.norronex.listen.repository.HistoryCollectionRepository

class HistoryCollectionLoadNextResult(private val viewModel: HistoryCollectionViewModel) :
    suspend (HistoryCollectionRepository.Rsp) -> Unit {
    lateinit var result: HistoryCollectionRepository.Rsp

    override suspend fun invoke(rsp: HistoryCollectionRepository.Rsp) {
        result = rsp
        viewModel.applyResponse(result)
    }
}
