/*
 * Appends a next-page response after the messages already held, without clearing them.
 */
package app.message.viewmodel

import com.norronex.message.MessageDetailRepository

suspend fun LoadNextResult (viewModel: MessageViewModel, response: MessageDetailRepository.Rsp) {
    viewModel.applyResponse(response)
}
