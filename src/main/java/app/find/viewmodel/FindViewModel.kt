/*
 * Holds the find page's state: a loading flag plus LiveData for the title, display item models and
 * loading status.
 */
package app.find.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class FindViewModel : BaseViewModel() {

    var loading: Boolean = false
    var title = MutableLiveData<String>()
    var items: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Starts as true, so observers see loading before any fetch completes.
     */
    var loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

}
