/*
 * Drives the history activity's views from three LiveData streams, with the constructor's kind
 * choosing which one this instance handles. Kind 0 toggles the swipe-refresh spinner, 1 shows a
 * non-empty error message, and any other kind loads items or shows the empty state. An error
 * appears as a warning on a high-speed network and as a reconnect prompt otherwise.
 */
package app.listen.action;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.listen.ui.HistoryActivity;

import java.util.List;

import ui.binding.ActivityHistoryBinding;
import text.StringUtils;
import app.util.NetworkUtils;

public final class HistoryObserver implements Observer {
    public final int kind;
    public final HistoryActivity activity;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                onRefreshingChanged(this.activity, (Boolean) value);
                return;
            case 1:
                onErrorChanged(this.activity, (String) value);
                return;
            default:
                onItemsChanged(this.activity, (List) value);
                return;
        }
    }

    public HistoryObserver(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onItemsChanged(HistoryActivity activity, List it) {
        // An empty list shows the empty view without clearing the adapter.
        if (!it.isEmpty()) {
            activity.getAdapter().setItems(it);
            ((ActivityHistoryBinding) activity.getBinding()).contentContainer.showContent();
        } else {
            ((ActivityHistoryBinding) activity.getBinding()).contentContainer.showEmpty();
        }
    }

    private static void onErrorChanged(HistoryActivity activity, String error) {
        // An empty error string is skipped, so resetting the error leaves the container as it is.
        if (!StringUtils.isEmpty(error)) {
            if (NetworkUtils.isHighSpeedNetwork(activity)) ((ActivityHistoryBinding) activity.getBinding()).contentContainer.showWarning(error);
            else ((ActivityHistoryBinding) activity.getBinding()).contentContainer.showReconnect(error);
        }
    }

    private static void onRefreshingChanged(HistoryActivity activity, Boolean it) {
        SwipeRefreshLayout refreshLayout = ((ActivityHistoryBinding) activity.getBinding()).container;
        // The Boolean is unboxed, so the refreshing stream must not emit null.
        refreshLayout.setRefreshing(it.booleanValue());
    }
}
