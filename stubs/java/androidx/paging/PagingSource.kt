// Stands in for AndroidX Paging 3 (not served here): a source that loads one page at a time by
// key. A Pager makes a new source for every refresh.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {

    /** key is null for the first page unless the Pager was given an initial key. */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        /** nextKey null: this was the last page. */
        class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>
}

/** prefetchDistance: how close to the end of the loaded items a read must come to load the next page. */
class PagingConfig(val pageSize: Int, val prefetchDistance: Int = pageSize)
