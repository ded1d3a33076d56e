/*
 * RxJava callbacks that end the launcher. accept navigates through Router to the main page with
 * the pending deep link when it receives true, then finishes the activity. run launches
 * RouteToMainOrLoginPage in the activity's lifecycle scope on the main dispatcher unless the
 * activity is finishing, and then flushes each tracker holder that is set.
 */
package app.launcher;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norronex.starfm.LauncherActivity;

import analytics.Tracker;
import analytics.TrackerHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import router.Router;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MainNavigationAction implements Consumer, Action {
    public final LauncherActivity activity;

    public final void accept(Object it) {
        LauncherActivity launcherActivity = this.activity;
        Boolean bool = (Boolean) it;
        int i = LauncherActivity.ZERO;
        if (bool.booleanValue()) {
            Router.getInstance().build("/main/MainActivity").withString("deeplink", launcherActivity.getPendingDeepLink()).navigation(launcherActivity);
        }
        // Finishes the launcher in both cases, whether or not navigation happened.
        launcherActivity.finish();
    }

    public void run() {
        LauncherActivity launcherActivity = this.activity;
        int i = LauncherActivity.ZERO;
        LauncherActivity launcherActivity2 = launcherActivity;
        // A finishing activity gets no routing coroutine.
        if (!launcherActivity2.isFinishing()) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The coroutine is tied to the activity's lifecycle scope, so it is cancelled when
            // that lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(launcherActivity2), MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new app.launcher.RouteToMainOrLoginPage(launcherActivity, null));
        }
        // Trackers are flushed even when the activity is finishing, and each one only if it is
        // non-null.
        Tracker tracker = TrackerHolder.primary;
        if (tracker != null) {
            tracker.flush();
        }
        Tracker tracker2 = TrackerHolder.secondary;
        if (tracker2 != null) {
            tracker2.flush();
        }
    }

    public MainNavigationAction(LauncherActivity launcherActivity, int i) {
        this.activity = launcherActivity;
    }
}
