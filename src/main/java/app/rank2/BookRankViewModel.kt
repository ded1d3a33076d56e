/*
 * Holds the ranking page's state: LiveData for loading, items, errors and title, plus the
 * in-flight flag and the parsed entries.
 */
package app.rank2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class BookRankViewModel : BaseViewModel() {
    var loading = false
    val errorMessages: LiveData<String> get() = errorMessage
    val errorMessage = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val items = MutableLiveData<List<Any?>?>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Starts as loading, so observers see a loading state before any request.
        isLoading.value = true
    }

    val entries: MutableList<CollectionRankAdapter.CollectionItem> = arrayListOf()
}
