package solnotia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.model.SfmChapter
import kotlinx.coroutines.launch

class TxtSolnoTia : BaseViewModel() {
    val statusLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<Pair<Int, String?>>()
    val listLiveData = MutableLiveData<List<Any>>()

    /**
     * Inner class, so each TextRepository needs an enclosing TxtSolnoTia instance.
     */
    inner class TextRepository(val url: String)

    /**
     * Loads the chapter's text from its txtUrl and posts it as rows, then the result that shows
     * them; a failed load posts a status other than "loading", which the page shows as an error.
     */
    fun loadChapter(chapter: SfmChapter) {
        statusLiveData.postValue("loading")
        viewModelScope.launch {
            launchText(chapter.txtUrl, { text ->
                TxtListBuildCoroutine(text, this@TxtSolnoTia, chapter)()
                TxtListResultCoroutine(0, "", this@TxtSolnoTia)()
            }, { _, _ -> TxtListLoadCoroutine(this@TxtSolnoTia)() })
        }
    }
}
