package app.itemvisibility

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.list.footer.ListenedItemDelegate
import app.list.footer.LoadingDelegate

class VisibilityCallbackFactory(private val adapter: MultiTypeAdapter) {

    /**
     * 创建Item 可见性回调
     *
     * 仅当需要加载更多时调用onPreload
     */
    fun createCallback(
        onPreload: () -> Unit
    ): ListenedItemDelegate.ItemVisibilityListener<RecyclerView.ViewHolder, Any> {
        return object : ListenedItemDelegate.ItemVisibilityListener<RecyclerView.ViewHolder, Any> {
            /**
             * Only show events can trigger a preload.
             */
            override fun onItemHidden(viewHolder: RecyclerView.ViewHolder, model: Any) {
                // do nothing
            }

            override fun onItemShown(holder: RecyclerView.ViewHolder, model: Any) {
                // Scans the held position and the next two, stopping at itemCount. Shown at 10
                // checks 10, 11 and 12.
                var next = holder.absoluteAdapterPosition // 此时需要取绝对位置
                var needLoadMore = false
                while (next < adapter.itemCount && next < holder.absoluteAdapterPosition + 3) { // 往后3个有正在加载元素时
                    if (adapter.items[next] is LoadingDelegate.LoadingModel) {
                        needLoadMore = true
                        break
                    }
                    next++
                }
                if (needLoadMore) { // 如果找到
                    // Nothing de-duplicates here: every qualifying show event calls onPreload
                    // again.
                    onPreload()
                }
            }
        }
    }
}
