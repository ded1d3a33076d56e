/*
 * Holds the pages loaded so far for one book list and turns them into the adapter's row list.
 * applyPage stores the next cursor and appends the page's collections to bookItems, and buildItems
 * posts those rows, plus footers, to items.
 */
package app.booklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources
import com.norronex.main.booklist.BookListRepository
import fm.kaka.android.R

class BookListViewModel: BaseViewModel() {
    var nextCursor: String? = null
    var loading = false
    val errorMessage = MutableLiveData<String>()
    val errorText: LiveData<String> = errorMessage
    val items = MutableLiveData<List<Any>>()
    val title = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>().apply { value = true }
    val bookItems = mutableListOf<BookListItemDelegate.BookListItem>()

    fun applyPage(rsp: BookListRepository.Rsp) {
        // A missing cursor is stored as null, which ends paging.
        nextCursor = rsp.data?.callback
        rsp.data?.collections?.forEach {
            bookItems.add(BookListItemDelegate.BookListItem(it))
        }
        buildItems()
    }

    fun buildItems() {
        val tmp = mutableListOf<Any>()
        tmp.addAll(bookItems)
        if (!nextCursor.isNullOrBlank()) {
            tmp.add(LoadingDelegate.LoadingModel(""))
        }
        // Example: three books with cursor "x" give the books, a loading row and a spacer, five
        // rows in all; no books and no cursor post an empty list with no spacer.
        if (tmp.size > 0) {
            tmp.add(
                CommonSpaceDelegate.SpaceModel(
                    null,
                    AppResources.getDimension(R.dimen.player_control_action_bar_height).toInt()
                )
            )
        }
        items.postValue(tmp)
    }

}
