package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.example.ExamplePagingSource

/**
 * Makes the FeedViewModel of the paging example page, over the example feed.
 */
class FeedViewModelImpl : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedViewModel { ExamplePagingSource() } as T
}
