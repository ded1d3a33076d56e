/*
 * Lets a HistoryCollectionFragment react to two observed streams chosen by kind. Kind 0 pushes a
 * non-empty item list to the fragment's adapter, and any other kind treats the value as a refresh
 * event and reloads the fragment's data through initData.
 */
package app.listen.action;

import androidx.lifecycle.Observer;

import com.norronex.data.event.RefreshHistoryCollectionEvent;

import java.util.List;

public final class HistoryCollectionObserver<T> implements Observer<T> {
    public final int kind;
    public final HistoryCollectionFragment owner;

    @Override
    public final void onChanged(T value) {
        switch (this.kind) {
            case 0:
                onItemsChanged(this.owner, (List) value);
                return;
            default:
                onRefreshEvent(this.owner, (RefreshHistoryCollectionEvent) value);
                return;
        }
    }

    public HistoryCollectionObserver(HistoryCollectionFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private static void onItemsChanged(HistoryCollectionFragment historyCollectionFragment, List list) {
        // An empty list is ignored, so the adapter keeps showing whatever it last held.
        boolean empty = list.isEmpty();
        if (!empty) {
            historyCollectionFragment.getAdapter().setItems(list);
        }
    }

    private static void onRefreshEvent(HistoryCollectionFragment owner, RefreshHistoryCollectionEvent it) {
        owner.initData();
    }
}
