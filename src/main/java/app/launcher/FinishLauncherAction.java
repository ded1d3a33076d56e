/*
 * Completable source whose subscription finishes the launcher activity.
 */
package app.launcher;

import com.norronex.starfm.LauncherActivity;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class FinishLauncherAction implements CompletableOnSubscribe {
    public final LauncherActivity activity;

    /**
     * The emitter is not signalled, so the Completable neither completes nor errors on its own.
     */
    public final void subscribe(CompletableEmitter it) {
        LauncherActivity launcherActivity = this.activity;
        int i = LauncherActivity.ZERO;
        launcherActivity.finish();
    }

    public FinishLauncherAction(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
