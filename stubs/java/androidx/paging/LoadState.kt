// Stands in for AndroidX Paging 3 (androidx.paging:paging-runtime 3.x, not served here): the load
// states a paged list reports for its first load (refresh) and for loading more at its end (append).
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    /** Idle; endOfPaginationReached tells whether the source has nothing more to give. */
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) =
            other is NotLoading && other.endOfPaginationReached == endOfPaginationReached

        override fun hashCode() = endOfPaginationReached.hashCode()
    }

    object Loading : LoadState(false)

    /** The last load failed with error; retry() on the adapter runs it again. */
    class Error(val error: Throwable) : LoadState(false)
}

class CombinedLoadStates(val refresh: LoadState, val append: LoadState)
