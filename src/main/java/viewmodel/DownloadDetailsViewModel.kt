package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Collection2
import app.download.ui.DownloadDetailAdapter
import app.list.footer.CommonSpaceDelegate
import app.util.AppResources
import download.FmDownloadManager
import fm.kaka.android.R
import kotlinx.coroutines.launch

/**
 * The downloaded chapters of one collection, read from Aria's finished tasks.
 */
class DownloadDetailsViewModel : ViewModel() {
    /** One row per downloaded chapter; DeleteDownloadAction removes from it, then publishes. */
    val items = mutableListOf<DownloadDetailAdapter.DetailItem>()
    /** The collection, its download count and size set from the rows. */
    val bookInfo = MutableLiveData<Collection2>()
    /** The list as shown: the rows, then a spacer the height of the player bar. */
    val chapters = MutableLiveData<List<Any>>()
    /** Posted when no downloaded episode is left, which closes the screen. */
    val episodes = MutableLiveData<Int>()
    /** The total file size of the rows, in bytes. */
    val fileSize = MutableLiveData<Long>()

    fun loadDetails(bookId: Long) {
        viewModelScope.launch {
            val groups = FmDownloadManager.getAllCompleteCollectionTask(this@DownloadDetailsViewModel)
            val entry = groups.entries.firstOrNull { it.key.collectionId == bookId }
            items.clear()
            entry?.value?.forEach { items.add(DownloadDetailAdapter.DetailItem(entry.key, it)) }
            publishItems()
        }
    }

    fun publishItems() {
        if (items.isEmpty()) {
            episodes.postValue(0)
            return
        }
        val size = items.sumOf { it.sfmChapter.fileSize }
        val collection = items.first().collection
        collection.downloadChapterNum = items.size
        collection.downloadChapterFileSize = size
        bookInfo.postValue(collection)
        val list = mutableListOf<Any>()
        list.addAll(items)
        list.add(
            CommonSpaceDelegate.SpaceModel(
                null,
                AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt()
            )
        )
        chapters.postValue(list)
        fileSize.postValue(size)
    }
}
