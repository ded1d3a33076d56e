/*
 * One-shot insets listener that checks whether the system bars' bottom inset equals
 * expectedBottomInset. On the first non-null insets it caches the result in
 * CountDownState.enabled, has the host update the navigation bar, and then detaches itself from
 * the activity's decor view.
 */
package app.launcher;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.text.CountDownState;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int expectedBottomInset;
    public final Activity activity;
    public final AppLifecycleCallbacks host;

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i = expectedBottomInset;
        AppLifecycleCallbacks hostVar = host;
        Activity activityVar = activity;
        if (windowInsets != null) {
            // Computed only while nothing is cached; later listeners reuse the first result but
            // still detach themselves.
            if (CountDownState.enabled == null) {
                int bottom2;
                // API 30 and later read typed system-bar insets, and older versions use
                // getSystemWindowInsetBottom.
                if (Build.VERSION.SDK_INT >= 30) {
                    Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
                    bottom2 = insets.bottom;
                } else {
                    bottom2 = windowInsets.getSystemWindowInsetBottom();
                }
                boolean z = false;
                // For example, an expected inset of 48 and a bottom inset of 48 give true, while a
                // bottom inset of 0 gives false.
                if (bottom2 == i) {
                    z = true;
                }
                CountDownState.enabled = z;
                hostVar.updateNavigationBar(activityVar, z);
            }
            // Detaches only when insets are non-null, so a null dispatch leaves the listener in
            // place for the next one.
            activityVar.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
        // The insets are returned unchanged, so views still apply them as usual.
        return windowInsets;
    }

    public WindowInsetsListener(int i, AppLifecycleCallbacks hostVar, Activity activityVar) {
        this.expectedBottomInset = i;
        this.host = hostVar;
        this.activity = activityVar;
    }
}
