/*
 * Makes the horizontal banner RecyclerView act as a pager for the dots indicator, translating
 * between LoopAdapter's huge virtual positions and real banner indices. A dot selection becomes a
 * forward smooth scroll, and currentItem maps the first visible virtual position back to a real
 * index. A BannerScrollListener reports the settled page to the indicator and cancels or
 * reschedules the holder's delayed message 0. The adapter passed in is cast to
 * BannersDelegate.LoopAdapter throughout, so any other adapter type throws ClassCastException.
 */
package app.find.collection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import app.adapter.MultiTypeAdapter
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import java.util.concurrent.TimeUnit

class BannerPagerListener(private val adapter: MultiTypeAdapter, private val holder: BannersDelegate.BannersViewHolder) : BaseDotsIndicator.Pager {
    private var scrollListener: RecyclerView.OnScrollListener? = null

    // Scrolls forward to the banner of the selected dot.
    override fun setCurrentItem(position: Int, onClick: Boolean) {
        (holder.getNestedLayoutManager() as? VisibilityCallbackLinearLayoutManager)?.also { layoutManager ->
            val itemAnimator = adapter as BannersDelegate.LoopAdapter
            // Does nothing when the dot is out of range or already showing; with 3 banners and
            // first visible position 7, real page 7 % 3 = 1, so selecting dot 1 is skipped.
            position.takeIf { position < itemAnimator.items.size && layoutManager.findFirstVisibleItemPosition().rem(itemAnimator.items.size) != position }?.let {
                // Adds the forward distance so the list only ever scrolls ahead: with 3 banners,
                // first visible 7 (real 1) and dot 0, (0 - 1 + 3) % 3 = 2, so the target is 9,
                // whose real page is 0.
                val scrollPosition = layoutManager.findFirstVisibleItemPosition() + (position - layoutManager.findFirstVisibleItemPosition().rem(itemAnimator.items.size) + itemAnimator.items.size).rem(itemAnimator.items.size)
                (holder.binding.second as RecyclerView).smoothScrollToPosition(scrollPosition)
            }
        }
    }

    /**
     * Keeps the listener so removeOnPageChangeListener() can remove the same instance later.
     */
    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        BannerScrollListener(onPageChangeListenerHelper, adapter, holder).let {
            (holder.binding.second as RecyclerView).addOnScrollListener(it)
            scrollListener = it
        }
    }

    override val currentItem: Int get() {
        return (holder.getNestedLayoutManager() as? VisibilityCallbackLinearLayoutManager)?.let {
            val itemAnimator = adapter as BannersDelegate.LoopAdapter
            // Falls back to -1 when the nested layout manager is not a
            // VisibilityCallbackLinearLayoutManager.
            itemAnimator.getRealPosition(it.findFirstVisibleItemPosition())
        } ?: -1
    }

    override fun removeOnPageChangeListener() {
        scrollListener?.let {
            (holder.binding.second as RecyclerView).removeOnScrollListener(it)
        }
    }

    override val isEmpty: Boolean get() = !isNotEmpty

    override val isNotEmpty: Boolean get() {
        val itemAnimator = adapter as BannersDelegate.LoopAdapter
        return itemAnimator.items.size != 0
    }

    override val count: Int get() {
        return (adapter as BannersDelegate.LoopAdapter).items.size
    }

    class BannerScrollListener(val helper: OnPageChangeListenerHelper, val adapter: MultiTypeAdapter, val holder: BannersDelegate.BannersViewHolder) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = holder.getNestedLayoutManager() as LinearLayoutManager
                    val itemAnimator = adapter as BannersDelegate.LoopAdapter
                    // Offset 0 tells the indicator the list rests exactly on this page instead of
                    // between two pages.
                    helper.onPageScrolled(itemAnimator.getRealPosition(layoutManager.findFirstVisibleItemPosition()), 0f)
                    // Clearing before sending keeps at most one pending message 0, so each settle
                    // restarts a single three-second countdown.
                    holder.handler.removeMessages(0)
                    holder.handler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(3))
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // A drag cancels the pending message, so it cannot fire while the user is
                    // touching the list.
                    holder.handler.removeMessages(0)
                }
            }
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
}
