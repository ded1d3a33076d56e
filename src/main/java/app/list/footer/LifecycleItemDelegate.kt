/*
 * Base binder for rows that hold a nested RecyclerView, tying that inner list's visibility
 * tracking to the outer list. Each holder gets its own MultiTypeAdapter filled by
 * registerItemTypes. If the holder's nested layout manager is a VisibilityObserver, it observes
 * the lifecycle. Hide and show events from the outer list pause or resume nested tracking, and the
 * nested callback passes each inner holder's show and hide on to that inner item's own listener.
 */
package app.list.footer

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.itemvisibility.VisibleItemTracker.ItemVisibilityCallback as VisibilityCallback
import app.itemvisibility.VisibleItemTracker.VisibilityObserver

/**
 * The listener passed up first pauses or resumes the holder's nested list, then forwards to
 * listener3 when it is non-null.
 */
abstract class LifecycleItemDelegate<V : LifecycleItemDelegate.LifecycleViewHolder<M>, M>(
    val lifecycle: Lifecycle,
    var listener3: ListenedItemDelegate.ItemVisibilityListener<V, M>? = null
) : ListenedItemDelegate<V, M>(object : ListenedItemDelegate.ItemVisibilityListener<V, M> {

    /**
     * Inside this object, listener3 is the constructor argument captured when the object is built,
     * so that value is the one forwarded to.
     */
    override fun onItemHidden(holder: V, model: M) {
        (holder as LifecycleViewHolder<M>).pauseNested()
        listener3?.onItemHidden(holder, model)
    }

    override fun onItemShown(holder: V, model: M) {
        (holder as LifecycleViewHolder<M>).resumeNested()
        listener3?.onItemShown(holder, model)
    }
}) {

    abstract class LifecycleViewHolder<M>(view: View, open val adapter: MultiTypeAdapter, private val ratio: Float) :
        RecyclerView.ViewHolder(view) {

        abstract fun bind(model: M?)

        abstract fun getNestedLayoutManager(): RecyclerView.LayoutManager

        /**
         * Pausing clears the observer's tracked state and leaves it tracking with no callback, so
         * inner items get no show or hide events until resumeNested runs.
         */
        open fun pauseNested() {
            (getNestedLayoutManager() as? VisibilityObserver)?.apply {
                clear()
                track(null, 0.5f)
            }
        }

        open fun resumeNested() {
            (getNestedLayoutManager() as? VisibilityObserver)?.track(callback, ratio)
        }

        /**
         * Show and hide use absoluteAdapterPosition to fetch the inner model. Positions below zero
         * or past the end of adapter.items, as for a holder no longer in the adapter, are dropped.
         * Inner binders that are not a ListenedItemDelegate get nothing.
         */
        val callback = object : VisibilityCallback {
            override fun onShow(holder: RecyclerView.ViewHolder) {
                if (holder.absoluteAdapterPosition < 0 || holder.absoluteAdapterPosition >= adapter.items.size) {
                    return
                }
                (adapter.findBinderForHolder(holder) as? ListenedItemDelegate<RecyclerView.ViewHolder, Any>)?.getListener()?.
                onItemShown(holder, adapter.items[holder.absoluteAdapterPosition!!]!!)
            }

            override fun onHide(holder: RecyclerView.ViewHolder) {
                if (holder.absoluteAdapterPosition < 0 || holder.absoluteAdapterPosition >= adapter.items.size) {
                    return
                }
                (adapter.findBinderForHolder(holder) as? ListenedItemDelegate<RecyclerView.ViewHolder, Any>)?.
                getListener()?.onItemHidden(holder, adapter.items[holder.absoluteAdapterPosition!!]!!)
            }

            override fun onRatioChanged(holder: RecyclerView.ViewHolder, newRatio: Float) {
                (holder as? LifecycleViewHolder<*>)?.updateNestedVisibility()
            }
        }

        fun updateNestedVisibility() {
            (getNestedLayoutManager() as? VisibilityObserver)?.updateVisibility()
        }
    }

    abstract fun createViewHolder(parent: ViewGroup, adapter: MultiTypeAdapter): V

    // The adapter is built and registered before the holder, so createViewHolder(parent, adapter)
    // receives it ready to use.
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = createViewHolder(parent, createAdapter())
        (viewHolder.getNestedLayoutManager() as? VisibilityObserver)?.observe(lifecycle)
        return viewHolder
    }

    override fun bindViewHolder(holder: V, model: M) {
        holder.bind(model)
    }

    abstract fun registerItemTypes(adapter: MultiTypeAdapter)

    open fun createAdapter(): MultiTypeAdapter {
        val adapter = MultiTypeAdapter()
        registerItemTypes(adapter)
        return adapter
    }
}
