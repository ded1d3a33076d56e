/*
 * Posts the code and message as a Pair to errorLiveData; msg may be null.
 */
package app.fm.callbacks

internal class UnlockStatusHandler(
    private val viewModel: UnlockViewModel,
) : suspend (Int, String?) -> Unit {

    override suspend fun invoke(code: Int, msg: String?) {
        viewModel.errorLiveData.postValue(Pair(code, msg))
    }
}
