/*
 * Replaces shown messages with a new response; clearing first drops every earlier page.
 */
package app.message.viewmodel

import com.norronex.message.MessageDetailRepository

suspend fun GetMessageResult (viewModel: MessageViewModel, response: MessageDetailRepository.Rsp) {
    viewModel.messages.clear()
    viewModel.applyResponse(response)
}
