package recycler

import android.view.View

/** The base of simple list adapters; it names the listener their rows report taps to. */
abstract class BaseRecyclerAdapter {

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, item: T, position: Int)

        fun onItemLongClick(view: View, item: T)
    }
}
