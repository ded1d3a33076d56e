package app.develop.ui;

import android.view.View;

import com.norronex.starfm.develop.DevelopActivity;

import app.navigation.NavigationHelper;

/**
 * Holds no state, so the shared INSTANCE can serve any number of views.
 */
public final class DeferDeeplinkClickListener implements View.OnClickListener {
    public static final DeferDeeplinkClickListener INSTANCE = new DeferDeeplinkClickListener();

    @Override
    public final void onClick(View view) {
        int flags = DevelopActivity.FLAGS;
        NavigationHelper.open("/develop/defer_deeplink");
    }
}
