/*
 * Item binder that carries a listener for its rows being shown or hidden. getListener is open, so
 * subclasses may return a different listener.
 */
package app.list.footer

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder

abstract class ListenedItemDelegate<V : RecyclerView.ViewHolder, M>(val visibilityListener: ItemVisibilityListener<V, M>) :
    ItemBinder<V, M>() {

    open fun getListener(): ItemVisibilityListener<V, M> = visibilityListener

    interface ItemVisibilityListener<V, M> {

        fun onItemHidden(holder: V, model: M)

        fun onItemShown(holder: V, model: M)
    }
}
