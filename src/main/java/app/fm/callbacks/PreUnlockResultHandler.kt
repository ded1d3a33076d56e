/*
 * Posts the response's inner data to preUnlockLiveData; postValue allows calling from a background
 * coroutine.
 */
package app.fm.callbacks

import com.norronex.fm.data.ChapterPreUnlock

internal class PreUnlockResultHandler(
    private val viewModel: UnlockViewModel,
) : suspend (ChapterPreUnlock.Rsp) -> Unit {

    override suspend fun invoke(data: ChapterPreUnlock.Rsp) {
        viewModel.preUnlockLiveData.postValue(data.data)
    }
}
