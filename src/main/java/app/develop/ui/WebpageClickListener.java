/*
 * Click handler that opens the "/develop/webpage" page through Router.open; one shared instance is
 * exposed for reuse.
 */
package app.develop.ui;

import android.view.View;

import com.norronex.starfm.develop.DevelopActivity;

import router.Router;

public final class WebpageClickListener implements View.OnClickListener {
    public static final WebpageClickListener INSTANCE = new WebpageClickListener();

    @Override
    public final void onClick(View view) {
        int flags = DevelopActivity.FLAGS;
        Router.open("/develop/webpage");
    }
}
