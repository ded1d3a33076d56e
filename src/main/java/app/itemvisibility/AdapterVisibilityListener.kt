/*
 * Bridges the tracker's show, hide and ratio events to list listeners. For a show or hide it looks
 * up the item at the holder's adapter position, then notifies the holder's binder if that binder
 * is a ListenedItemDelegate, and after that the optional external callback. Ratio changes reach
 * only lifecycle holders, so that their nested visibility can refresh. The adapter's items must
 * still match the holder's position when the event fires.
 */
package app.itemvisibility

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.list.footer.LifecycleItemDelegate
import app.list.footer.ListenedItemDelegate

/**
 * 列表中Item的可见性回调。
 */
class AdapterVisibilityListener(
    private val adapter: MultiTypeAdapter,
    private val visibilityCallback: ListenedItemDelegate.ItemVisibilityListener<RecyclerView.ViewHolder, Any>?
) : VisibleItemTracker.ItemVisibilityCallback {

    override fun onRatioChanged(viewHolder: RecyclerView.ViewHolder, visibleRatio: Float) {
        // Only lifecycle holders have a nested list to update; other holder types are ignored.
        val holder = viewHolder as? LifecycleItemDelegate.LifecycleViewHolder<*>
        holder?.updateNestedVisibility()
    }

    override fun onShow(holder: RecyclerView.ViewHolder) {
        // A holder that is being removed can report NO_POSITION (-1) or a stale index past the
        // end; the range check skips both, so the items lookup cannot throw.
        if (holder.absoluteAdapterPosition in adapter.items.indices) {
            adapter.findBinderForHolder(holder)?.let {
                if (it is ListenedItemDelegate) {
                    it.getListener().onItemShown(holder, adapter.items[holder.absoluteAdapterPosition])
                }
            }
            visibilityCallback?.onItemShown(
                holder,
                adapter.items[holder.absoluteAdapterPosition]
            )
        }
        "show: ${holder.absoluteAdapterPosition}"
    }

    override fun onHide(holder: RecyclerView.ViewHolder) {
        if (holder.absoluteAdapterPosition in adapter.items.indices) {
            adapter.findBinderForHolder(holder)?.let {
                if (it is ListenedItemDelegate) {
                    it.getListener().onItemHidden(holder, adapter.items[holder.absoluteAdapterPosition])
                }
            }
            visibilityCallback?.onItemHidden(
                holder,
                adapter.items[holder.absoluteAdapterPosition]
            )
        }
        "hide: ${holder.absoluteAdapterPosition}"
    }
}
