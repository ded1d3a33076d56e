/*
 * Holds LiveData for the chapter unlock screen and runs its two requests through the base launch
 * helper. Each method sets chapter ids on a lazily created request model, then launches it with a
 * success handler built around this view model; both share UnlockStatusHandler for errors.
 */
package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.model.SfmChapter
import com.norronex.fm.data.ChapterPreUnlock
import com.norronex.fm.data.ChapterUnlock

class UnlockViewModel : BaseViewModel() {
    val titleLiveData = MutableLiveData<String>()
    val preUnlockLiveData = MutableLiveData<ChapterPreUnlock.PreUnlockData>()
    val unlockResultLiveData = MutableLiveData<Pair<Int, String>>()
    val messageLiveData = MutableLiveData<String>()
    val chapterIdsLiveData = MutableLiveData<List<Long>>()
    val errorLiveData = MutableLiveData<Pair<Int, String?>>()
    private val preUnlockModel by lazy { ChapterPreUnlock() }
    private val unlockModel by lazy { ChapterUnlock() }

    /** The unlock options of the chapter (GET /chapter/pre-unlock) and the coin balance. */
    fun preUnlockChapter(chapter: SfmChapter) {
        // The request object is reused, so each call overwrites the previous chapter id.
        preUnlockModel.req.chapterId = chapter.chapterId
        launch(preUnlockModel, onError = UnlockStatusHandler(this), success = PreUnlockResultHandler(this))
    }

    /** Unlocks the chapters of the chosen option (POST /chapter/unlock). */
    fun unlockChapters(chapterIds: List<Long>) {
        unlockModel.req.chapterIds = chapterIds
        // The same ids go to the success handler as well as the request.
        launch(unlockModel, onError = UnlockStatusHandler(this), success = UnlockChaptersHandler(this, chapterIds))
    }

}
