package app.fm.callbacks

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.norronex.fm.data.ChapterPreUnlock
import com.norronex.fm.data.ChapterUnlock

/**
 * Unlock screen state exposed as LiveData. The pre-unlock and unlock models are created only on
 * first use.
 */
class UnlockViewModel : BaseViewModel() {
    val titleLiveData = MutableLiveData<String>()
    val preUnlockLiveData = MutableLiveData<ChapterPreUnlock.PreUnlockData>()
    val unlockResultLiveData = MutableLiveData<Pair<Int, String>>()
    val messageLiveData = MutableLiveData<String>()
    val chapterIdsLiveData = MutableLiveData<MutableList<Long>>()
    val errorLiveData = MutableLiveData<Pair<Int, String?>>()
    private val preUnlockModel by lazy { ChapterPreUnlock() }
    private val unlockModel by lazy { ChapterUnlock() }

}
