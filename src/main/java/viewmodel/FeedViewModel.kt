package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

/**
 * The feed of the paging example page: a new PagingData for the first load and for each refresh.
 */
class FeedViewModel(pagingSourceFactory: () -> PagingSource<Int, Any>) : ViewModel() {
    val pagingLiveData: LiveData<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = pagingSourceFactory).flow.asLiveData()
}
