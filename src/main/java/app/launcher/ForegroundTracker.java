/*
 * Detects whether the app is in the foreground or background from activity lifecycle callbacks. A
 * resume marks it foreground at once, while a pause schedules a check one second later that
 * reports background only if no activity has resumed in the meantime. Listeners receive timestamps
 * in Unix seconds. The resumed and paused flags and the single pending task are shared between the
 * two callbacks through the handler.
 */
package app.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.activity.ActivityPageInfo;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundTracker.class.getName();
    public boolean resumed = false;
    public boolean paused = true;
    /**
     * Binds to the constructing thread's looper, so the tracker must be created on a thread that
     * has one.
     */
    public Handler handler = new Handler();
    public Runnable pendingStopTask;
    public long resumedAtSeconds;
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop runs.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public static volatile ForegroundTracker instance = null;

    /**
     * While the array is empty, isIgnored returns false for every activity.
     */
    public final static String[] IGNORED_ACTIVITIES = new String[]{};

    public interface ForegroundListener {
        public void onBecameBackground(long becameForegroundAtSeconds, long exitedAtSeconds);

        /**
         * Called when the app moves from background to foreground state.
         */
        public void onBecameForeground(long enteredAtTimeSeconds);
    }

    public final boolean isIgnored(Activity activity) {
        for (String activityName : IGNORED_ACTIVITIES) {
            if (activity.getClass().getName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Set before the ignore check, so pausing an ignored activity still counts as paused.
        paused = true;
        if (isIgnored(activity)) return;

        // Only one check is pending at a time, and each pause restarts the 1000 ms window; for
        // example, A pauses at 0 ms and B resumes at 300 ms, so the check is cancelled and no
        // background event fires.
        if (pendingStopTask != null) handler.removeCallbacks(pendingStopTask);
        handler.postDelayed(pendingStopTask = () -> {
            // Still paused a second later: the app went to the background.
            if (resumed && paused) {
                resumed = false;
                long exitedAtSeconds = System.currentTimeMillis() / 1000;
                for (ForegroundListener l : listeners) {
                    try {
                        // Passes the entry time from the last foreground transition, so a listener
                        // can compute time in foreground as exit minus entry.
                        l.onBecameBackground(resumedAtSeconds, exitedAtSeconds);
                    } catch (Exception e) {
                        // A throwing listener is logged and does not stop the others from being
                        // notified.
                        Log.e(TAG, "Listener threw exception!", e);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        if (isIgnored(activity)) return;

        // True on the very first resume as well, because resumed starts false.
        boolean wasBackground = !resumed;
        resumed = true;

        // Cancels the pending background check of a just-paused activity.
        if (pendingStopTask != null) handler.removeCallbacks(pendingStopTask);

        if(activity instanceof ActivityPageInfo){
            ActivityPageInfo info = (ActivityPageInfo)activity;
            TextUtils.isEmpty(info.getStackName());
        }

        if (wasBackground) {
            long enteredAtTimeSeconds = System.currentTimeMillis() / 1000;

            // Stored for the later background callback.
            resumedAtSeconds = enteredAtTimeSeconds;
            for (ForegroundListener l : listeners) {
                try {
                    l.onBecameForeground(enteredAtTimeSeconds);
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
