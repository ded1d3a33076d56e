/*
 * Handles both buttons of the deep link test screen with one listener. The mode fixed at
 * construction picks between closing the activity and sending the text field's contents to
 * SchemeRouter.
 */
package app.test;

import android.view.View;

import com.norronex.starfm.develop.test.DeepLinkTestActivity;

import app.router.SchemeRouter;

public final class DeepLinkClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value opens the entered link
    public final int mode;
    public final DeepLinkTestActivity activity;

    public DeepLinkClickListener(DeepLinkTestActivity deepLinkTestActivity, int mode) {
        this.mode = mode;
        this.activity = deepLinkTestActivity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched exactly, so any nonzero mode, such as 1 or -5, takes the routing
        // branch.
        switch (this.mode) {
            case 0: {
                DeepLinkTestActivity activity = this.activity;
                int classInit = DeepLinkTestActivity.CLASS_INIT;
                activity.finish();
                return;
            }
            default: {
                DeepLinkTestActivity activity = this.activity;
                int classInit = DeepLinkTestActivity.CLASS_INIT;
                String link = activity.getBinding().editText.getText().toString();
                // Any exception thrown while routing the typed link is swallowed, so a failed link
                // leaves the screen open with no further action.
                try {
                    SchemeRouter.INSTANCE.handleSchema(link);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
