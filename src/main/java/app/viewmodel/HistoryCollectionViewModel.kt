/*
 * Builds the listen-history list. applyResponse stores the paging cursor, wraps each returned
 * chapter as a CollectionItemModel and appends it. commitData then regroups every item by
 * formatted play date and posts a display list. Each group follows a title row, a loading footer
 * is added while a cursor remains, and the list ends with bottom spacing or, when nothing was
 * added, an empty-state row.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.download.ui.CollectionItemDelegate
import app.download.ui.CollectionTitleDelegate
import app.download.ui.ListenHistoryEmptyDelegate
import fm.kaka.android.R
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources
import com.norronex.listen.repository.HistoryCollectionRepository
import date.DateUtils
import kotlinx.coroutines.launch

class HistoryCollectionViewModel : BaseViewModel() {

    val itemsData = MutableLiveData<MutableList<Any>>()
    var cursor: String? = null
    var hasMore = false
    val items = mutableListOf<CollectionItemDelegate.CollectionItemModel>()

    fun applyResponse(rsp: HistoryCollectionRepository.Rsp) {
        // The cursor is overwritten on every response, so a null or blank callback removes the
        // loading footer in commitData.
        cursor = rsp.data?.callback
        rsp.data?.chapters?.let {
            for (chapter in it) {
                items.add(CollectionItemDelegate.CollectionItemModel(chapter))
            }
        }
        commitData()
    }

    fun commitData() {
        val list = mutableListOf<Any>()
        viewModelScope.launch {
            // Group the items under a title per formatted play time
            val map = mutableMapOf<String, MutableList<CollectionItemDelegate.CollectionItemModel>>()
            for (item in items) {
                // Scales lastPlayTime by 1000 before formatting, so a stored value of 5 is passed
                // on as 5000.
                val time = item.chapter.lastPlayTime * 1000
                val day = DateUtils.formatDate(time, 20)
                var group = map[day]
                if (group == null) {
                    group = mutableListOf()
                    map[day] = group
                }
                group.add(item)
            }
            // mutableMapOf keeps insertion order, so groups appear in the order of each day's
            // first item. Items of the same day that are not adjacent in items still end up in one
            // group.
            for ((key, value) in map) {
                list.add(CollectionTitleDelegate.CollectionTitleModel(key))
                list.addAll(value)
            }
            if (!cursor.isNullOrBlank()) {
                list.add(LoadingDelegate.LoadingModel(""))
            }
            // If there are no items but the cursor is non-blank, the list holds only the loading
            // footer, so it gets the spacer and not the empty state.
            if (list.size > 0) {
                list.add(
                    CommonSpaceDelegate.SpaceModel(
                        null,
                        AppResources.getDimensionPixelSize2(R.dimen.player_control_action_bar_height)
                    )
                )
            } else {
                list.add(ListenHistoryEmptyDelegate.EmptyStateModel(false))
            }
            itemsData.postValue(list)
        }
    }
}
