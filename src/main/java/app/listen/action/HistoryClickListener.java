/*
 * Handles the two clickable controls of the history screen: kind 0 closes the activity, and any
 * other kind asks its view model to refresh.
 */
package app.listen.action;

import android.view.View;

import com.norronex.listen.ui.HistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onBackClick(this.activity, view);
                return;
            default:
                onRefreshClick(this.activity, view);
                return;
        }
    }

    public HistoryClickListener(HistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; the action depends only on the activity passed in.
     */
    private static void onRefreshClick(HistoryActivity activity, View view) {
        activity.getViewModel().refresh();
    }

    private static void onBackClick(HistoryActivity activity, View view) {
        activity.finish();
    }
}
