/*
 * Loads book categories from BookCategoryRepository and exposes them as adapter Models. It also
 * exposes a loading flag and a keyword reported on error, and starts the tourist login used by the
 * fragment's notification button.
 */
package app.book

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.norronex.main.book.BookCategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.TouristUser

class BookViewModel : BaseViewModel() {
    private val _keyword = MutableLiveData<String>()
    val keywordLiveData: LiveData<String> = _keyword

    val categories = MutableLiveData<List<BookCategoryAdapter.Model>>()
    /**
     * Starts true and changes only when a load completes.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }

    /**
     * 加载数据
     */
    fun loadData() {
        // The callbacks post rather than set values because at least the success body runs on
        // Dispatchers.Default, where LiveData.setValue is not allowed.
        launch(BookCategoryRepository(null),
            onComplete = {
            loading.postValue(false)
        }, onError = { _, keyword ->
                _keyword.postValue(keyword)
            }, success =  {rsp->
                withContext(Dispatchers.Default) {
                    val categoryList :  ArrayList<BookCategoryAdapter.Model>  = ArrayList()
                    rsp.data?.tags?.forEach {
                        categoryList.add(BookCategoryAdapter.Model(it,false))
                    }
                    // The last category is preselected: for tags [A, B, C], only C's flag is true.
                    // Missing data or tags yields an empty list, which is still posted, and
                    // lastOrNull then selects nothing.
                    categoryList.lastOrNull()?.isSelected = true
                    categories.postValue(categoryList)
                }
            }
        )
    }

    fun clickLogin(context: Context) {
        viewModelScope.launch(Dispatchers.Main) {
            TouristUser(context).request(false)
        }
    }
}
