/*
 * Posts the result string as the title and ignores code.
 */
package app.message.viewmodel

suspend fun GetMessageTitleStep (viewModel: MessageViewModel, code: Int, result: String) {
    viewModel.title.postValue(result)
}
