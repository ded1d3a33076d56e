/*
 * Serves the web page test screen's buttons. Mode 0 finishes the activity. Any other mode opens
 * the /web/webpage route through Router, passing the typed text as webpath.
 */
package app.test;

import android.view.View;
import android.widget.EditText;

import com.norronex.starfm.develop.test.WebPageTestActivity;

import router.Router;

public final class WebPageClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value opens the entered page
    public final int mode;
    public final WebPageTestActivity activity;

    public WebPageClickListener(WebPageTestActivity webPageTestActivity, int mode) {
        this.mode = mode;
        this.activity = webPageTestActivity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                WebPageTestActivity activity = this.activity;
                int classInit = WebPageTestActivity.CLASS_INIT;
                activity.finish();
                return;
            }
            default: {
                WebPageTestActivity activity = this.activity;
                int classInit = WebPageTestActivity.CLASS_INIT;
                String path = ((EditText) activity.getBinding().editText).getText().toString();
                try {
                    // The title is always the literal Test Title, whatever was typed. Any
                    // exception from building or navigating the route is caught and dropped,
                    // leaving the screen open.
                    Router.getInstance().build("/web/webpage").withString("webpath", path).withString("title", "Test Title").navigation();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
