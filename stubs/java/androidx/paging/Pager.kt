// Stands in for AndroidX Paging 3 (not served here): turns a PagingSource into a flow of
// PagingData, one for the first load and one more for every refresh.
package androidx.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    private val refreshes = Channel<Unit>(Channel.CONFLATED)

    val flow: Flow<PagingData<Value>> = flow {
        refreshes.trySend(Unit)
        for (signal in refreshes) {
            val fetcher = PageFetcher(pagingSourceFactory()) { refreshes.trySend(Unit) }
            emit(PagingData(fetcher.events, fetcher))
        }
    }

    private inner class PageFetcher(private val source: PagingSource<Key, Value>, private val onRefresh: () -> Unit) :
        UiReceiver {
        // indexes read by the adapter, or RETRY; handled in order by the collecting coroutine
        private val signals = Channel<Int>(Channel.UNLIMITED)
        private var refreshState: LoadState = LoadState.Loading
        private var appendState: LoadState = LoadState.NotLoading(false)
        private var nextKey: Key? = null
        private var count = 0

        override fun accessHint(index: Int) { signals.trySend(index) }
        override fun retry() { signals.trySend(RETRY) }
        override fun refresh() = onRefresh()

        val events: Flow<PageEvent<Value>> = flow {
            load(true)
            var lastRead = -1
            for (signal in signals) {
                if (signal == RETRY) {
                    if (refreshState is LoadState.Error) load(true)
                    else if (appendState is LoadState.Error) load(false)
                } else {
                    lastRead = maxOf(lastRead, signal)
                }
                // after an append the last read may still be near the end: keep loading until not
                while (refreshState is LoadState.NotLoading && appendState == LoadState.NotLoading(false) &&
                    lastRead >= count - config.prefetchDistance && load(false)) Unit
            }
        }

        /** Loads the first page (refresh) or the next; false when it failed. */
        private suspend fun FlowCollector<PageEvent<Value>>.load(refresh: Boolean): Boolean {
            if (refresh) refreshState = LoadState.Loading else appendState = LoadState.Loading
            emit(PageEvent(false, emptyList(), states()))
            val result = source.load(PagingSource.LoadParams(if (refresh) initialKey else nextKey, config.pageSize))
            when (result) {
                is PagingSource.LoadResult.Page -> {
                    nextKey = result.nextKey
                    count = if (refresh) result.data.size else count + result.data.size
                    refreshState = LoadState.NotLoading(false)
                    appendState = LoadState.NotLoading(result.nextKey == null)
                    emit(PageEvent(refresh, result.data, states()))
                    return true
                }
                is PagingSource.LoadResult.Error -> {
                    if (refresh) refreshState = LoadState.Error(result.throwable)
                    else appendState = LoadState.Error(result.throwable)
                    emit(PageEvent(false, emptyList(), states()))
                    return false
                }
            }
        }

        private fun states() = CombinedLoadStates(refreshState, appendState)
    }

    private companion object {
        const val RETRY = -1
    }
}
