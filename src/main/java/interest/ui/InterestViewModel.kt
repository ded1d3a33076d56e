package interest.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.model.Interest

class InterestViewModel : BaseViewModel() {

    val title = MutableLiveData<String>()
    val items = MutableLiveData<List<Interest>>()
    /**
     * Starts true; only a dispatch error sets it false.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }
}
