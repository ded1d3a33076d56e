/*
 * Routes clicks on the download details screen by the kind fixed at construction: kind 0 closes
 * the activity, and any other value opens the collection screen for the activity's book.
 */
package app.listen.action;

import android.view.View;

import com.norronex.listen.ui.DownloadDetailsActivity;

import router.Router;

public final class DetailsClickListener implements View.OnClickListener {
    /**
     * Only 0 is special, so 1, 2 or -1 all open the collection.
     */
    public final int kind;
    public final DownloadDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onBackClick(this.activity, view);
                return;
            default:
                onCollectionClick(this.activity, view);
                return;
        }
    }

    public DetailsClickListener(DownloadDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private static void onCollectionClick(DownloadDetailsActivity activity, View view) {
        // The book id is read from the activity when the click happens, not when the listener is
        // built.
        Router.getInstance().build("/fm/FmCollectionActivity").withLong("bookid", activity.getBookIdLazy()).navigation();
    }

    private static void onBackClick(DownloadDetailsActivity activity, View view) {
        activity.finish();
    }
}
