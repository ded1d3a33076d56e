/*
 * Adds a further page of results without clearing earlier ones.
 */
package app.search

import com.norronex.main.search.SearchRepository

internal suspend fun searchLoadNextCoroutine(result: SearchRepository.Rsp, viewModel: SearchViewModel) {
    viewModel.applyResponse(result)
}
