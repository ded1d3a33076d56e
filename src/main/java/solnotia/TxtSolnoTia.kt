package solnotia

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class TxtSolnoTia : BaseViewModel() {
    val statusLiveData = MutableLiveData<String>()
    val resultLiveData = MutableLiveData<Pair<Int, String?>>()
    val listLiveData = MutableLiveData<List<Any>>()

    /**
     * Inner class, so each TextRepository needs an enclosing TxtSolnoTia instance.
     */
    inner class TextRepository(val url: String)
}
