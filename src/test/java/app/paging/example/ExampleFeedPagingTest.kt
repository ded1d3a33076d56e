/*
 * Checks paging the way scrolling drives it. FeedViewModel's paging LiveData feeds a
 * MultiTypeAdapter, whose append state drives FooterLoadStateAdapter placed after it in a
 * ConcatAdapter. Each test calls show once, then alternates scrolling with settle. Settle runs
 * queued main-looper work and lays the list out at 480 by 800, so newly bound rows can ask for the
 * next page. The load-state listener keeps the latest CombinedLoadStates in lastStates for the
 * assertions, and FlakySource makes chosen page keys fail once.
 */
package app.paging.example

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import examples.Example2Item
import examples.ExampleItem
import fenmevik.FooterLoadStateAdapter
import fenmevik.FooterViewHolder
import fenmevik.ItemDelegate
import fenmevik.MultiTypeAdapter
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.FeedViewModel

/**
 * The example feed (FeedViewModel over ExamplePagingSource, pages of 20) shown the way the paging
 * example page shows it: MultiTypeAdapter with the load-state footer below it in a ConcatAdapter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExampleFeedPagingTest {

    /** One 100 px text row per item, so the 800 px list shows 8 rows. */
    private class RowDelegate(private val type: Int) : ItemDelegate<Any, RecyclerView.ViewHolder>() {
        /**
         * Each row is a bare TextView, 100 px tall and as wide as the list.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun bind(model: Any, holder: RecyclerView.ViewHolder) {
            (holder.itemView as TextView).text = model.toString()
        }

        /**
         * The two delegates get distinct types, 1 and 2, so ExampleItem and Example2Item rows are
         * kept apart.
         */
        override fun getViewType() = type
        /**
         * Diffing relies on equals for both item identity and contents.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /** The example feed, but each page key in failing fails once, as when offline. */
    private class FlakySource(private val failing: MutableSet<Int>) : PagingSource<Int, Any>() {
        private val feed = ExamplePagingSource()
        /**
         * remove returns true only while the key is still in the set. So each listed key fails on
         * its first load and succeeds after that. A null key is treated as 0.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> =
            if (failing.remove(params.key ?: 0)) LoadResult.Error(IOException("offline")) else feed.load(params)
    }

    /**
     * JUnit makes a new test instance for each test, so every test gets its own activity, adapters
     * and list.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val feedAdapter = MultiTypeAdapter(mapOf(ExampleItem::class.java to RowDelegate(1), Example2Item::class.java to RowDelegate(2)))
    private val footer = FooterLoadStateAdapter(feedAdapter)
    private val list = RecyclerView(activity)
    /**
     * Null until the listener in show reports the first load states.
     */
    private var lastStates: CombinedLoadStates? = null

    private fun show(failing: MutableSet<Int>) {
        // The listener is registered before any data is submitted, so the first refresh is seen.
        // Only the append state goes to the footer, so the footer reflects loads at the end of the
        // list, not the first load.
        feedAdapter.addLoadStateListener { footer.loadState = it.append; lastStates = it }
        list.layoutManager = LinearLayoutManager(activity)
        list.itemAnimator = null // no predictive layout: only the rows on screen are read
        list.adapter = ConcatAdapter(feedAdapter, footer)
        activity.setContentView(list)
        // Every FlakySource this lambda builds shares the same failing set, so a key that has
        // failed once is not failed again.
        FeedViewModel { FlakySource(failing) }.pagingLiveData.observe(activity) {
            feedAdapter.submitData(activity.lifecycle, it)
        }
        settle()
    }

    /**
     * Four rounds, each running queued main-looper work and then a fixed-size layout. This gives a
     * load, the rows it binds, and the load those rows trigger time to land.
     */
    private fun settle() = repeat(4) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    /** Scrolls until the last item is the bottom row. */
    private fun scrollToEnd() {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(feedAdapter.itemCount - 1, 700)
        // With the last row's top placed 700 px down, its 100 px reach the list's 800 px bottom.
        // At 40 items, that puts rows 32 to 39 on screen.
        settle()
    }

    @Test
    fun loadsTheFirstPagesAndAppendsAtTheEnd() {
        show(mutableSetOf())
        // the first page, and the second because the rows read are within a page of its end
        assertEquals(40, feedAdapter.itemCount)
        // The first refresh has finished, and endOfPaginationReached is false, so more pages
        // remain.
        assertEquals(LoadState.NotLoading(false), lastStates!!.refresh)
        assertEquals("ExampleItem(name=Item 0)", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)

        scrollToEnd()
        // Each scroll to the end brings one more page of 20.
        assertEquals(60, feedAdapter.itemCount)

        scrollToEnd()
        assertEquals(80, feedAdapter.itemCount)
        assertEquals("Example2Item(name=Item 59)", (list.findViewHolderForAdapterPosition(59)!!.itemView as TextView).text)

        scrollToEnd()
        scrollToEnd()
        // The fifth page is the last, so appending stops at 100 items.
        assertEquals(100, feedAdapter.itemCount)
        // endOfPaginationReached is true now.
        assertEquals(LoadState.NotLoading(true), lastStates!!.append)
        // An append that has reached the end and holds no error leaves the footer with no row.
        assertEquals(0, footer.itemCount)
    }

    @Test
    fun failedPageShowsTheErrorFooterAndRetryLoadsIt() {
        // Page key 2 is set to fail on its first load.
        show(mutableSetOf(2))
        scrollToEnd()
        // The failed load adds nothing, so the count stays at 40 and append holds the error.
        assertEquals(40, feedAdapter.itemCount)
        assertTrue(lastStates!!.append is LoadState.Error)

        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(40, 700)
        // The footer is position 40 in the ConcatAdapter, right after the 40 feed rows. Scrolling
        // it to the bottom binds it.
        settle()
        val holder = list.findViewHolderForAdapterPosition(40) as FooterViewHolder
        // The error footer shows the retry button and the IOException's message, with no progress
        // bar.
        assertEquals(View.VISIBLE, holder.retryButton.visibility)
        assertEquals(View.GONE, holder.progressBar.visibility)
        assertEquals("offline", holder.errorMsg.text.toString())

        // Key 2 has already been removed from the failing set, so the retried load succeeds.
        holder.retryButton.performClick()
        settle()
        // row 40 on screen is within a page of the end of the retried page, so the next one follows
        assertEquals(80, feedAdapter.itemCount)
        assertEquals(LoadState.NotLoading(false), lastStates!!.append)
        // Row 40, the first item of the retried page, now holds a feed item instead of the footer.
        assertEquals("ExampleItem(name=Item 40)", (list.findViewHolderForAdapterPosition(40)!!.itemView as TextView).text)
    }
}
