package app.listener;

import android.view.View;

/**
 * Listener types of the list adapters, set on an adapter and called with the row's view and item.
 */
public final class ItemListeners {
    private ItemListeners() {
    }

    /** A long press on a row; LongClickDispatcher calls it with the pressed view and its item. */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object item);
    }
}
