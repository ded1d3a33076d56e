/*
 * When an unlock response arrives, posts the chapter ids given at construction, not anything from
 * the response, to chapterIdsLiveData.
 */
package app.fm.callbacks

import com.norronex.fm.data.ChapterUnlock

internal class UnlockChaptersHandler(
    private val viewModel: UnlockViewModel,
    private val chapterIds: List<Long>,
) : suspend (ChapterUnlock.Rsp) -> Unit {

    override suspend fun invoke(data: ChapterUnlock.Rsp) {
        viewModel.chapterIdsLiveData.postValue(chapterIds)
    }
}
