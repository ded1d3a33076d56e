/*
 * Drives the listening-library screen. loadFirst requests the first page through
 * BaseViewModel.launch, clears items on success and passes the response to applyResponse, which
 * stores the cursor and appends collections. rebuildList posts a header with the weekly duration
 * and weekCount, then the collections, an optional loading footer and bottom spacing. With no
 * items it posts an empty-state list instead. weekDuration and weekCount are set by this package's
 * extension functions and reach the screen only on the next rebuild.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.download.ui.CollectionAdapter
import app.download.ui.EmptyStateAdapter
import app.download.ui.FragmentHeaderAdapter
import util.CollectionUtils
import fm.kaka.android.R
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources
import app.util.TimeFormatter
import com.norronex.listen.repository.ListenMyLibraryRepository

class ListenViewModel : BaseViewModel() {

    var cursor: String? = null
    var weekDuration: Long = 0
    var weekCount = 0
    var loading = false
    val items = mutableListOf<CollectionAdapter.CollectionModel>()
    val itemsData = MutableLiveData<MutableList<Any>>()
    val loadingData = MutableLiveData<Boolean>()

    fun applyResponse(rsp: ListenMyLibraryRepository.Rsp) {
        // A null or blank callback leaves no cursor, so rebuildList shows no loading footer.
        cursor = rsp.data?.callback
        rsp.data?.collections?.let {
            for (collection in it) {
                items.add(CollectionAdapter.CollectionModel(collection))
            }
        }
        rebuildList()
    }

    fun rebuildList() {
        // With no items, the empty state without error is shown and no loading footer is added,
        // even when a cursor remains.
        if (CollectionUtils.isEmpty(items)) {
            showEmptyState(false)
        } else {
            val list = mutableListOf<Any>()
            list.add(
                FragmentHeaderAdapter.FragmentHeaderModel(
                    AppResources.getFormattedString(
                        R.string.listening_this_week,
                        TimeFormatter.formatDuration(weekDuration)
                    ),
                    weekCount.toInt()
                )
            )
            list.addAll(items)
            if (!cursor.isNullOrBlank()) {
                list.add(LoadingDelegate.LoadingModel(""))
            }
            if (list.size > 0) {
                list.add(
                    CommonSpaceDelegate.SpaceModel(
                        null, AppResources.getDimension2(
                            R.dimen.player_control_action_bar_height
                        ).toInt()
                    )
                )
            }
            itemsData.postValue(list)
        }
    }

    fun showEmptyState(hasError: Boolean) {
        val list = mutableListOf<Any>()
        // The header count is fixed at 0 here, whereas rebuildList passes weekCount.
        list.add(
            FragmentHeaderAdapter.FragmentHeaderModel(
                AppResources.getFormattedString(
                    R.string.listening_this_week,
                    TimeFormatter.formatDuration(weekDuration)
                ), 0
            )
        )
        list.add(EmptyStateAdapter.EmptyState(hasError))
        itemsData.postValue(list)
    }

    fun loadFirst() {
        // Posts true before the request; the first callback below posts false.
        loadingData.postValue(true)
        launch(
            ListenMyLibraryRepository(), {
                loadingData.postValue(false)
            }, { code, message ->
                showEmptyState(true)
            }, { rsp ->
                items.clear()
                // Items are cleared only on success, just before the response is applied. A failed
                // reload therefore keeps the earlier items in memory while the error empty state
                // is shown.
                applyResponse(rsp)
            }
        )
    }

    /** Pull-to-refresh, retry and login reload the first page. */
    fun refresh() = loadFirst()
}
