/*
 * Dismiss listener that clears the static BaseActivity.dialogShowing flag, letting ScreenObserver
 * show its next logout alert.
 */
package app.base;

import android.content.DialogInterface;

public final class ResetFlagOnDismiss implements DialogInterface.OnDismissListener {
    public static final ResetFlagOnDismiss INSTANCE = new ResetFlagOnDismiss();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseActivity.dialogShowing = false;
    }
}
