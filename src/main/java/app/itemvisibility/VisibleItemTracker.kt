/*
 * Each updateVisibility pass works out which attached children of a RecyclerView are visible
 * beyond a threshold. It turns the difference from the previous pass into callbacks: onHide for
 * holders that dropped out, onShow for newcomers, and onRatioChanged for holders that stay
 * visible. The visible set is kept in visibleItems between calls. A null view or releaseAll hides
 * everything and empties the set.
 */
package app.itemvisibility

import android.graphics.Rect
import android.util.SizeF
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Visible Item Tracker
 *
 * 可见Item追踪类
 *
 * @param callback 回调方法
 * @param threshold 可见阈值
 */
class VisibleItemTracker(
    val callback: ItemVisibilityCallback,
    private val threshold: Float
) {

    private val visibleRect = Rect()
    /**
     * Holds the holders that passed the threshold on the last pass, compared by identity; the end
     * of updateVisibility replaces it with the new list.
     */
    private var visibleItems = mutableListOf<RecyclerView.ViewHolder>()

    /**
     * 更新可见性，在该方法中判断在屏比例超过阈值
     */
    fun updateVisibility(recyclerView: RecyclerView?) {
        recyclerView?.getLocalVisibleRect(visibleRect)
        val newVisibleItems = recyclerView?.let { rv ->
            val list = mutableListOf<RecyclerView.ViewHolder>()
            for (i in 0 until rv.childCount) {
                val viewHolder = rv.getChildViewHolder(rv[i]) ?: continue
                // 获取View在屏比例
                val ratio = viewHolder.itemView.let { itemView ->
                    when {
                        // The ratio is the visible rect's size over the view's size on each axis,
                        // and the smaller of the two is tested against the threshold; zero-size or
                        // fully clipped views count as 0. For example, a 100x200 item with a
                        // 100x80 visible rect gives ratios of 1.0 and 0.4, so its minimum of 0.4
                        // fails a 0.5 threshold.
                        itemView.width == 0 -> SizeF(0f, 0f)
                        itemView.height == 0 -> SizeF(0f, 0f)
                        !itemView.getLocalVisibleRect(visibleRect) -> SizeF(0f, 0f)
                        else -> SizeF(
                            1f * visibleRect.width() / itemView.width,
                            1f * visibleRect.height() / itemView.height
                        )
                    }
                }
                // Only holders that were visible before and stay above the threshold get
                // onRatioChanged; a newly visible holder gets onShow below instead.
                if (visibleItems.contains(viewHolder)) {
                    // 之前可见，判断是否变化超过阈值
                    if (min(ratio.width, ratio.height) > threshold) {
                        // 仅当在屏比例超过阈值时记录可见状态
                        list.add(viewHolder)
                        callback.onRatioChanged(viewHolder, min(ratio.width, ratio.height))
                    }
                } else {
                    // 之前不可见，判断此时可见状态
                    if (min(ratio.width, ratio.height) > threshold) {
                        // 仅当在屏比例超过阈值时记录可见状态
                        list.add(viewHolder)
                    }
                }
            }
            list
        } ?: run {
            for (visibleItem in visibleItems) {
                callback.onHide(visibleItem)
            }
            visibleItems.clear()
            return@run null // 如果有RecyclerView不可用视为全部隐藏
        }

        if (newVisibleItems == null) {
            return
        }

        // Holders present in both passes get neither call: with old {A,B} and new {B,C}, A is
        // hidden and C is shown.
        val exchangeItems = visibleItems.intersect(newVisibleItems) // 可见性未变的元素
        for (item in visibleItems.subtract(exchangeItems)) { // 不再可见的元素
            callback.onHide(item)
        }
        for (item in newVisibleItems.subtract(exchangeItems)) { // 新可见的元素
            callback.onShow(item)
        }

        visibleItems = newVisibleItems
    }

    fun releaseAll() {
        visibleItems.forEach { callback.onHide(it) } // 仅当全部释放才去调用onHide
        visibleItems.clear()
    }

    interface ItemVisibilityCallback {

        fun onShow(viewHolder: RecyclerView.ViewHolder)

        fun onHide(viewHolder: RecyclerView.ViewHolder)

        fun onRatioChanged(viewHolder: RecyclerView.ViewHolder, visibleRatio: Float)
    }

    interface VisibilityObserver {

        /**
         * 观察列表滚动，生命周期管理
         *
         * @param lifecycle Lifecycle 生命周期
         */
        fun observe(lifecycle: Lifecycle)

        /**
         * 设置观察可见性
         *
         * @param callback 回调
         * @param ratio 在屏比例
         */
        fun track(callback: ItemVisibilityCallback?, ratio: Float = 1f)

        fun updateVisibility()

        fun clear()
    }
}
