package app.paging.example

import androidx.paging.PagingSource
import examples.Example2Item
import examples.ExampleItem

/**
 * The example feed: pages numbered from 0, each of loadSize rows that alternate between the two
 * example item types, up to PAGE_COUNT pages.
 */
class ExamplePagingSource : PagingSource<Int, Any>() {
    companion object {
        const val PAGE_COUNT = 5
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 0
        val first = page * params.loadSize
        val items = (first until first + params.loadSize).map {
            if (it % 2 == 0) ExampleItem("Item $it") else Example2Item("Item $it")
        }
        return LoadResult.Page(items, if (page == 0) null else page - 1, if (page + 1 < PAGE_COUNT) page + 1 else null)
    }
}
