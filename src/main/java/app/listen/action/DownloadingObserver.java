/*
 * Updates the downloading screen from two LiveData streams picked by the kind passed at
 * construction. Kind 0 shows the current chapter list or an empty state, and any other kind sets
 * the total in the title and appends the received items to the activity's chapter list.
 */
package app.listen.action;

import androidx.lifecycle.Observer;

import com.norronex.listen.ui.DownloadingActivity;

import fm.kaka.android.R;

import java.util.List;

import ui.binding.ActivityDownloadingBinding;
import app.util.AppResources;

public final class DownloadingObserver implements Observer {
    public final int kind;
    public final DownloadingActivity activity;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                onChaptersChanged(this.activity, (List) value);
                return;
            default:
                onTotalChanged(this.activity, (List) value);
                return;
        }
    }

    public DownloadingObserver(DownloadingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onChaptersChanged(DownloadingActivity activity, List chapters) {
        // An empty list only switches the container to its empty view and leaves the adapter's
        // previous items in place.
        if (!chapters.isEmpty()) {
            activity.getAdapter().setItems(chapters);
            ((ActivityDownloadingBinding) activity.getBinding()).container.showContent();
        } else {
            ((ActivityDownloadingBinding) activity.getBinding()).container.showEmpty();
        }
    }

    private static void onTotalChanged(DownloadingActivity activity, List items) {
        ActivityDownloadingBinding binding = (ActivityDownloadingBinding) activity.getBinding();

        binding.titleView.setText(AppResources.getFormattedString(R.string.listen_total, items == null ? null : Integer.valueOf(items.size())));

        // Items are appended, not replaced, so each update adds to the existing contents of
        // getChapters.
        if (!items.isEmpty()) {
            activity.getChapters().addAll(items);
        }
    }
}
