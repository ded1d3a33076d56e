package app.tabs

import android.database.DataSetObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

/**
 * A [TabLayout] mediator for a [ViewPager] to coordinate between the [PagerAdapter] and
 * the [TabLayout]. This class provides the glue to bind the two components together.
 *
 *
 * Calling [populateTabs] syncs the tabs' contents with the current state of the [PagerAdapter].
 */
class TabLayoutMediator(private val tabLayout: TabLayout, private val viewPager: ViewPager, private val tabConfigurationStrategy: TabConfigurationStrategy) {
    private var adapter: PagerAdapter? = null
    private var observer: DataSetObserver? = null

    var attached = false
        private set
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * A callback interface that must be implemented to set the text and styling of newly created
     * tabs.
     */
    fun interface TabConfigurationStrategy {
        /** Called to configure the tab for the page at the specified position.  */
        fun configureTab(tab: TabLayout.Tab, position: Int)
    }

    /**
     * To be used in conjunction with a [ViewPager].
     *
     *
     * This listener tracks the selection state (i.e. which position is currently selected as well
     * as the scroll/drag state) and keeps the associated [TabLayout] in sync with it.
     */
    internal class TabLayoutOnPageChangeListener(tabLayout: TabLayout) : ViewPager.OnPageChangeListener {
        /**
         * Held weakly so this listener does not keep the TabLayout from being collected; callbacks
         * do nothing once it is gone.
         */
        private val tabLayoutRef: WeakReference<TabLayout>
        /**
         * Keeps track of the last two scroll states, so we can tell when a user setting the
         * selected page has resulted in the page scroller settling on that page
         * (IDLE -> SETTLING -> IDLE).
         */
        private var scrollState = 0
        private var previousScrollState = 0

        init {
            tabLayoutRef = WeakReference(tabLayout)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Shift before storing so the pair always holds the last two states, which both
            // callbacks below compare.
            previousScrollState = scrollState
            scrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabLayout = tabLayoutRef.get()
            if (tabLayout != null) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                val updateText = (scrollState != ViewPager.SCROLL_STATE_SETTLING ||
                        previousScrollState == ViewPager.SCROLL_STATE_DRAGGING)
                // Update the indicator if we're not settling after being idle. This is caused
                // from a setCurrentItem() call and will be handled by an animation from
                // onPageSelected() instead.
                val updateIndicator = (scrollState != ViewPager.SCROLL_STATE_SETTLING
                        || previousScrollState != ViewPager.SCROLL_STATE_IDLE)
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator)
            }
        }

        override fun onPageSelected(position: Int) {
            val tabLayout = tabLayoutRef.get()
            // Skips a tab that is already selected, and positions past the last tab, for example
            // before populateTabs has run for a larger adapter.
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).
                val updateIndicator = (scrollState == ViewPager.SCROLL_STATE_IDLE
                        || (scrollState == ViewPager.SCROLL_STATE_SETTLING && previousScrollState == ViewPager.SCROLL_STATE_IDLE))
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
            }
        }

    }

    /**
     * A [TabLayout.OnTabSelectedListener] class which contains the necessary calls back
     * to the provided [ViewPager] so that the tab position is kept in sync.
     */
    internal class ViewPagerOnTabSelectedListener(private val viewPager: ViewPager, private val smoothScroll: Boolean) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Reselecting the current tab leaves the pager where it is, since only this callback
            // moves it.
            viewPager.setCurrentItem(tab.position, smoothScroll)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    internal inner class PagerAdapterObserver : DataSetObserver() {
        override fun onChanged() {
            // Any adapter data change rebuilds every tab, so tab configuration must not depend on
            // earlier tab objects.
            populateTabs()
        }
    }

    /**
     * Links the tab layout and the pager: page changes move the tab selection, tab selections move
     * the pager, and adapter changes rebuild the tabs.
     */
    fun attach() {
        adapter = viewPager.adapter
        attached = true
        viewPager.addOnPageChangeListener(TabLayoutOnPageChangeListener(tabLayout))
        tabSelectedListener = ViewPagerOnTabSelectedListener(viewPager, smoothScroll)
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        if (autoRefresh) {
            observer = PagerAdapterObserver()
            adapter?.registerDataSetObserver(observer!!)
        }
        populateTabs()
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    fun populateTabs() {
        // Tabs are cleared first, so with no adapter the layout is left empty.
        tabLayout.removeAllTabs()
        if (adapter != null) {
            val adapterCount = adapter!!.count
            for (i in 0 until adapterCount) {
                val tab = tabLayout.newTab()
                tabConfigurationStrategy.configureTab(tab, i)
                // Added unselected so building the list does not fire selection callbacks; the
                // selection is set once below.
                tabLayout.addTab(tab, false)
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                val lastItem = tabLayout.tabCount - 1
                // Clamped to the last tab, e.g. pager at item 5 with 3 tabs selects tab 2.
                val currItem: Int = viewPager.currentItem.coerceAtMost(lastItem)
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
                }
            }
        }
    }

    private val autoRefresh = true
    private val smoothScroll = true
}
