/*
 * Posts the string "complete" to messageLiveData each time it is invoked.
 */
package app.fm.callbacks

internal class UnlockCompleteHandler(
    private val viewModel: UnlockViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.messageLiveData.postValue("complete")
    }
}
