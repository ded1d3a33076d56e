// Stands in for AndroidX Paging 3 (not served here): one generation of a paged list, as the
// events that build it (flow) and the way back to its loader (receiver).
package androidx.paging

class PagingData<T : Any>(val flow: kotlinx.coroutines.flow.Flow<PageEvent<T>>, val receiver: UiReceiver)

/**
 * refresh: items replace the whole list; else they are appended (none for a state change only).
 */
class PageEvent<T : Any>(val refresh: Boolean, val items: List<T>, val loadStates: CombinedLoadStates) {
    suspend fun <R : Any> map(transform: suspend (T) -> R): PageEvent<R> =
        PageEvent(refresh, items.map { transform(it) }, loadStates)
}

/** Calls from the adapter to the loader of the list it shows. */
interface UiReceiver {
    /** The item at index was read. */
    fun accessHint(index: Int)
    fun retry()
    fun refresh()
}
