/*
 * Keeps the state of a paged list of collections for one category or tag and publishes it through
 * LiveData. loadFirst fetches the first page, clears earlier collections and hands the response to
 * applyResponse, which appends the collections and stores the paging cursor. rebuildItems then
 * turns the collections into the rows the adapter shows. The loading flag blocks overlapping
 * requests and is cleared only by the finish callback given to launch.
 */
package app.bookdetail.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources
import com.norronex.main.book.BookCategoryRepository
import fm.kaka.android.R

class CategoryDetailViewModel : BaseViewModel() {
    /**
     * Paging token taken from the response's callback field; a non-blank value means another page
     * exists.
     */
    var cursor: String? = null
    var loading: Boolean = false
    val title = MutableLiveData<String>()
    val titleData: LiveData<String> = title
    val items = MutableLiveData<List<Any>>()
    val subtitle = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>().apply { value = true}

    /**
     * Grows with every page and is cleared only when loadFirst succeeds.
     */
    val collections = mutableListOf<CollectionItemDelegate.CollectionItem>()

    fun applyResponse(rsp: BookCategoryRepository.Rsp) {
        // Set even when the response has no data, so a null here ends paging.
        cursor = rsp.data?.callback
        rsp.data?.collections?.forEach {
            collections.add(CollectionItemDelegate.CollectionItem(collection = it))
        }
        rebuildItems()
    }
    fun rebuildItems() {
        val list = mutableListOf<Any>().apply {
            addAll(collections)
            // Example: 10 collections with cursor "abc" give 10 rows, a loading row and a space
            // row (12 in all); with a blank cursor there are 11.
            if (!cursor.isNullOrBlank()) {
                add(LoadingDelegate.LoadingModel(""))
            }
            // The space row is added only when there is at least one row, so an empty result posts
            // an empty list.
            if (size > 0) {
                add(
                    CommonSpaceDelegate.SpaceModel(
                        null,
                        AppResources.getDimension(R.dimen.player_control_action_bar_height).toInt()
                    )
                )
            }
        }
        // postValue lets this run off the main thread; posts made in quick succession may deliver
        // only the last list.
        items.postValue(list)
    }

    fun loadFirst(tid: Long?) {
        // A second call while a request is running is ignored.
        if (loading) return
        loading = true
        loadingState.postValue(true)
        launch(
            BookCategoryRepository(tid),
            {
                loading = false
                loadingState.postValue(false)
            },
            { _, e ->
                title.postValue(e)
            },
            { r ->
                collections.clear()
                applyResponse(r)
                // The subtitle is posted only for a tag whose id equals tid; a null name posts an
                // empty string.
                r.data?.tags?.apply {
                    forEach { t ->
                        if (t.tagId == tid) {
                            val s = t.tagName ?: ""
                            subtitle.postValue(s)
                        }
                    }
                }
            }
        )
    }
}
