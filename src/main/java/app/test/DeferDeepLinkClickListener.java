/*
 * Backs the deferred deep link test screen's two buttons. Mode 0 just finishes the activity. Any
 * other mode saves the typed text as the deferred collection id in ReferrerPrefs, then finishes.
 */
package app.test;

import android.view.View;

import com.norronex.starfm.develop.test.DeferDeepLinkTestActivity;

import app.kvstore.ReferrerPrefs;

public final class DeferDeepLinkClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value stores the entered id and closes
    public final int mode;
    public final DeferDeepLinkTestActivity activity;

    public DeferDeepLinkClickListener(DeferDeepLinkTestActivity deferDeepLinkTestActivity, int mode) {
        this.mode = mode;
        this.activity = deferDeepLinkTestActivity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any nonzero mode, not just 1, takes the store-and-close branch.
        switch (this.mode) {
            case 0: {
                DeferDeepLinkTestActivity activity = this.activity;
                int classInit = DeferDeepLinkTestActivity.CLASS_INIT;
                activity.finish();
                return;
            }
            default: {
                DeferDeepLinkTestActivity activity = this.activity;
                int classInit = DeferDeepLinkTestActivity.CLASS_INIT;
                String text = activity.getBinding().editText.getText().toString();
                // The activity finishes only after the store call returns. If setDfCollectionId
                // throws, the exception is swallowed and the screen stays open.
                try {
                    ReferrerPrefs.INSTANCE.setDfCollectionId(text);
                    activity.finish();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
