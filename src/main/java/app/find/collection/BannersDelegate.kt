/*
 * Shows a horizontally swiping, looping banner row as one item of an outer lifecycle-aware list.
 * The delegate builds a LoopAdapter with a BannerAdapter2 binder, and each view holder attaches it
 * to a horizontal VisibilityCallbackLinearLayoutManager plus a PagerSnapHelper so one banner
 * settles at a time. On bind the holder gives the banners to the adapter, hides the dots for one
 * banner or none, and hooks a BannerPagerListener to the indicator. The holder's main-thread
 * Handler carries delayed message 0, handled by MessageHandlerCallback: resumeNested schedules it
 * three seconds out, pauseNested cancels it, and BannerScrollListener cancels it on drag and
 * reschedules it after each settle.
 */
package app.find.collection

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import ui.recycler.BannerViewHolder
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.binding.ToolbarListBinding
import fm.kaka.android.R
import app.list.footer.LifecycleItemDelegate
import app.list.footer.ListenedItemDelegate
import app.adapter.MultiTypeAdapter
import java.util.concurrent.TimeUnit

class BannersDelegate(lifecycle: Lifecycle, listener: ListenedItemDelegate.ItemVisibilityListener<BannerViewHolder, BannerAdapter2.BannerItem>) : LifecycleItemDelegate<BannersDelegate.BannersViewHolder, BannersDelegate.BannerList>(lifecycle) {

    class BannerList(val banners: List<BannerAdapter2.BannerItem>) {
        /**
         * Identity-based key, stable only for this list instance.
         */
        var key = this.hashCode().toString()
    }

    private val bannerListener = listener

    override fun createAdapter(): MultiTypeAdapter {
        return LoopAdapter().apply {
            val itemType = BannerAdapter2(bannerListener)
            binders.add(itemType)
        }
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        adapter.binders.add(BannerAdapter2(bannerListener))
    }

    override fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): BannersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.find_banners_layout, parent, false)
        // id always names the view currently being looked up, so the exception below reports the
        // first one missing, e.g. R.id.dots_indicator when banners exists but the indicator does
        // not.
        var id = R.id.banners
        val banners = ViewBindings.findChildViewById<RecyclerView>(view, R.id.banners)
        if (banners != null) {
            id = R.id.dots_indicator
            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.dots_indicator)
            if (dotsIndicator != null) {
                val binding = ToolbarListBinding(view as ConstraintLayout, banners, dotsIndicator)
                (binding.second as RecyclerView).apply {
                    layoutManager = VisibilityCallbackLinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    setAdapter(adapter)
                }

                with(binding.second as RecyclerView) {
                    // Snapping each fling to exactly one banner is what lets BannerScrollListener
                    // treat the first visible position as the current page once scrolling is idle.
                    PagerSnapHelper().attachToRecyclerView(this)
                }

                return BannersViewHolder(binding, adapter)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class BannersViewHolder(binding: ToolbarListBinding, adapter: MultiTypeAdapter) : LifecycleItemDelegate.LifecycleViewHolder<BannerList>(binding.rootLayout, adapter, 0.5F) {
        val binding = binding
        val adapter2 = adapter
        /**
         * The main looper runs message 0 on the UI thread, where the RecyclerView may be changed;
         * the callback receives this holder.
         */
        val handler = Handler(Looper.getMainLooper(), MessageHandlerCallback(this))

        override fun bind(item: BannerList?) {
            item?.let {
                adapter2.setItems(it.banners)

                // Matches LoopAdapter, which loops only with more than one item, so a single
                // banner shows no dots.
                if (it.banners.size <= 1) {
                    (binding.third as DotsIndicator).visibility = View.GONE
                } else {
                    (binding.third as DotsIndicator).visibility = View.VISIBLE
                }

                // A fresh pager is attached on each bind, so the indicator reads the items just
                // set.
                if (adapter2 is LoopAdapter) {
                    (binding.third as DotsIndicator).pager = BannerPagerListener(this.adapter2 as LoopAdapter, this)
                }
            }
        }

        override fun getNestedLayoutManager(): RecyclerView.LayoutManager =
            (binding.second as RecyclerView).layoutManager!!

        override val adapter get() = adapter2

        override fun pauseNested() {
            super.pauseNested()
            handler.removeMessages(0)
        }

        override fun resumeNested() {
            super.resumeNested()
            // Removing first keeps repeated resumes from stacking several pending messages.
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(3))
        }
    }

    /** Reports an endless item count once there is more than one banner, so the list loops. */
    class LoopAdapter : MultiTypeAdapter() {
        override fun getItemCount(): Int {
            // More than one item reports Int.MAX_VALUE so the list can be scrolled practically
            // without end; zero or one item reports the real size, so a single banner does not
            // repeat.
            return if (items.size > 1) {
                Int.MAX_VALUE
            } else {
                items.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Each virtual position is folded back by modulo; with 3 items, position 10 maps to
            // items[1].
            val item = items[position % items.size]
            return findBinder(item).viewType
        }

        fun getRealPosition(position: Int): Int {
            // Same folding as binding uses, so indicator pages and shown banners agree, e.g. 9 % 3
            // = 0.
            return position % items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position % items.size]
            findBinder(item).bindViewHolder(holder, item)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val item = items[position % items.size]
            findBinder(item).bindWithPayloads(holder, item, payloads)
        }
    }
}
