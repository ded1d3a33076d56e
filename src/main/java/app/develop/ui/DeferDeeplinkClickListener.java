/*
 * Click handler that opens the "/develop/defer_deeplink" page through Router.open; one shared
 * instance is exposed for reuse.
 */
package app.develop.ui;

import android.view.View;

import com.norronex.starfm.develop.DevelopActivity;

import router.Router;

public final class DeferDeeplinkClickListener implements View.OnClickListener {
    public static final DeferDeeplinkClickListener INSTANCE = new DeferDeeplinkClickListener();

    @Override
    public final void onClick(View view) {
        int flags = DevelopActivity.FLAGS;
        Router.open("/develop/defer_deeplink");
    }
}
