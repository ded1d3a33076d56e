/*
 * Handles the like screen's two clickable controls by kind: 0 finishes the activity, and any other
 * value asks the view model to refresh.
 */
package app.listen.action;

import android.view.View;

import com.norronex.listen.ui.LikeActivity;

public final class LikeClickListener implements View.OnClickListener {
    public final int kind;
    public final LikeActivity activity;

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

    public LikeClickListener(LikeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onBackClick(LikeActivity activity, View view) {
        activity.finish();
    }

    /**
     * The clicked view is unused; the refresh goes only through the activity's view model.
     */
    private static void onRefreshClick(LikeActivity activity, View view) {
        activity.getViewModel().refresh();
    }
}
