package app.list.footer

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder

/**
 * Binder that carries a visibility listener, fixed at construction, called with each holder and
 * its model.
 */
abstract class ListenedItemDelegate<V : RecyclerView.ViewHolder, M>(val listener: ItemVisibilityListener<V, M>) :
    ItemBinder<V, M>() {

    interface ItemVisibilityListener<V, M> {

        fun onItemShown(holder: V, model: M)

        fun onItemHidden(holder: V, model: M)
    }
}
