package interest.ui

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.model.Interest

class InterestViewModel : BaseViewModel() {

    val title = MutableLiveData<String>()
    val items = MutableLiveData<List<Interest>>()
    /**
     * Starts true; set false once the preferences request completes.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }
}
