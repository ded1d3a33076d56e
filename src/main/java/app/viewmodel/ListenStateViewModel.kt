package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.ui.DownloadListAdapter
import app.list.footer.CommonSpaceDelegate
import app.util.AppResources
import download.FmDownloadManager
import fm.kaka.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ListenStateViewModel : ViewModel() {


    var progress = MutableLiveData<Int>()
    /**
     * Read-only view of progress, so observers cannot post through it.
     */
    val progressData: LiveData<Int> = progress
    val items=MutableLiveData<MutableList<Any>>()
    private var reading: Job? = null

    /**
     * Reads the finished downloads, one row per collection, and the number of unfinished ones.
     * The download list calls it again after every task that is cancelled or completes.
     */
    fun resumeDownloads() {
        // Only the last read posts: an earlier one still reading would post the older list after it.
        reading?.cancel()
        reading = viewModelScope.launch {
            val list = mutableListOf<Any>()
            for ((collection, chapters) in FmDownloadManager.getAllCompleteCollectionTask(this@ListenStateViewModel)) {
                list.add(DownloadListAdapter.CollectionItem(collection, chapters))
            }
            if (list.size > 0) {
                list.add(
                    CommonSpaceDelegate.SpaceModel(
                        null,
                        AppResources.getDimension2(R.dimen.player_control_action_bar_height).toInt()
                    )
                )
            }
            items.postValue(list)
            progress.postValue(FmDownloadManager.getAllNotCompleteTask(this@ListenStateViewModel).size)
        }
    }
}
