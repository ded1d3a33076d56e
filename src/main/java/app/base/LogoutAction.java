package app.base;

import android.content.DialogInterface;

import app.auth3.UserInfoManager;

/**
 * Positive button of the dialog that tells the user the session has ended: logs out and opens the
 * login page from the activity that showed the dialog.
 */
public final class LogoutAction implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public LogoutAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfoManager.INSTANCE.logout(true, activity);
    }
}
