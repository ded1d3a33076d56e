/*
 * A click listener for the collection reading screen whose action depends on kind: kind 0 sends
 * the click to the activity's back-press dispatcher, just as the system back key would, and every
 * other kind toggles the activity's menu.
 */
package reader;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.norronex.txt.CollectionReadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderClickListener implements View.OnClickListener {
    /**
     * Set at construction; only 0 is treated differently, and all other values toggle the menu.
     */
    public final int kind;
    public final CollectionReadActivity activity;

    public ReaderClickListener(CollectionReadActivity collectionReadActivity, int kind) {
        this.kind = kind;
        this.activity = collectionReadActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ComponentActivity activity = this.activity;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                CollectionReadActivity activity = this.activity;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleMenu();
                return;
            }
        }
    }
}
