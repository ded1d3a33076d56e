/*
 * Holds paged rows of unfinished downloads for a list screen and publishes them as LiveData.
 * addPageItems keeps each SfmChapter twice: once raw and once wrapped as a DownloadingItem.
 * publishItems then posts the raw list, and a display list that adds a loading footer and bottom
 * spacing.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.model.SfmChapter
import app.download.ui.DownloadingAdapter
import fm.kaka.android.R
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.util.AppResources

class DownloadingViewModel : ViewModel() {

    @Volatile
    var loading = false
    var hasMore = false
    val items = mutableListOf<DownloadingAdapter.DownloadingItem>()
    val rawItems = mutableListOf<SfmChapter>()
    val itemsData = MutableLiveData<MutableList<Any>>()
    var rawData = MutableLiveData<MutableList<SfmChapter>>()
    /**
     * 分页参数
     */
    var page = 1
    val pageSize = 20

    fun addPageItems(list: MutableList<SfmChapter>) {
        // Any non-empty page is taken as a sign that more pages exist, so only an empty page ends
        // paging.
        hasMore = list.isNotEmpty()
        for (sfmChapter in list) {
            rawItems.add(sfmChapter)
            items.add(
                DownloadingAdapter.DownloadingItem(
                    sfmChapter.collection,
                    sfmChapter
                )
            )
        }
        publishItems()
    }

    fun publishItems() {
        val list = mutableListOf<Any>()
        list.addAll(items)
        // Posts the rawItems list itself, so observers receive the same mutable list that later
        // pages keep appending to.
        rawData.postValue(rawItems)
        // An empty item list is posted bare, with no footer and no spacer.
        if (list.size > 0) {
            if (hasMore) {
                list.add(LoadingDelegate.LoadingModel(""))
                // hasMore is reset once the footer is added, so a second publishItems call without
                // a new page shows no loading row.
                hasMore = false
            }
            list.add(
                CommonSpaceDelegate.SpaceModel(
                    null,
                    AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt()
                )
            )
        }
        itemsData.postValue(list)
    }
}
