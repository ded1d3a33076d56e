/*
 * Shows the like screen's refresh state, error message and item list in a RefreshListBinding
 * layout, with kind choosing the stream. Kind 0 sets the swipe-refresh spinner, 1 shows an error,
 * and any other value updates the list. A non-empty list shows the content view, while an empty
 * one shows the empty state without clearing the adapter.
 */
package app.listen.action;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronex.listen.ui.LikeActivity;

import java.util.List;

import ui.binding.RefreshListBinding;
import text.StringUtils;
import app.util.NetworkUtils;

public final class LikeObserver implements Observer {
    public final int kind;
    public final LikeActivity activity;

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

    public LikeObserver(LikeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onErrorChanged(LikeActivity activity, String error) {
        if (!StringUtils.isEmpty(error)) {
            // With a high-speed network the error is shown as a warning; otherwise the same text
            // goes to a reconnect view.
            if (NetworkUtils.isHighSpeedNetwork(activity)) {
                ((RefreshListBinding) activity.getBinding()).root.showWarning(error);
            } else {
                ((RefreshListBinding) activity.getBinding()).root.showReconnect(error);
            }
        }
    }

    private static void onItemsChanged(LikeActivity activity, List it) {
        if (!it.isEmpty()) {
            activity.getAdapter().setItems(it);
            ((RefreshListBinding) activity.getBinding()).root.showContent();
        } else {
            ((RefreshListBinding) activity.getBinding()).root.showEmpty();
        }
    }

    private static void onRefreshingChanged(LikeActivity activity, Boolean it) {
        SwipeRefreshLayout refreshLayout = ((RefreshListBinding) activity.getBinding()).swipeRefreshLayout;
        // The Boolean is unboxed, so the refreshing stream must not emit null.
        refreshLayout.setRefreshing(it.booleanValue());
    }
}
