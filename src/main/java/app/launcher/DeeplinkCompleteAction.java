/*
 * Completes an RxJava AsyncSubject from either an Action or a Consumer callback. Type 1 and accept
 * first set the first-use deeplink boot flag in AppPrefs to false.
 */
package app.launcher;

import com.norronex.starfm.LauncherActivity;

import app.kvstore.AppPrefs;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.AsyncSubject;

public final class DeeplinkCompleteAction implements Consumer, Action {
    public final int type;
    public final AsyncSubject observable;

    public void run() {
        // Any type other than 1 only completes the subject.
        switch (type) {
            case 1: {
                AsyncSubject subject = this.observable;
                int i = LauncherActivity.ZERO;
                AppPrefs.INSTANCE.setFirstUseDeeplinkBoot(false);
                // The preference is written before completion, so subscribers woken by the subject
                // already see the flag as false.
                subject.onComplete();
                return;
            }
            default: {
                AsyncSubject subject = this.observable;
                int i = LauncherActivity.ZERO;
                subject.onComplete();
                return;
            }
        }
    }

    public DeeplinkCompleteAction(AsyncSubject observable, int type) {
        this.type = type;
        this.observable = observable;
    }

    /**
     * Any emission clears the flag, whatever its value; a non-Boolean item fails the cast with
     * ClassCastException.
     */
    public final void accept(Object it) {
        AsyncSubject subject = this.observable;
        Boolean bool = (Boolean) it;
        int i = LauncherActivity.ZERO;
        AppPrefs.INSTANCE.setFirstUseDeeplinkBoot(false);
        subject.onComplete();
    }
}
