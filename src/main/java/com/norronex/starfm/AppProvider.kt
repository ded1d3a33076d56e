/*
 * Implements IAppService for ARouter lookup at /app/provider. It reads auth state from
 * UserInfoManager, restarts the process through a delayed alarm, and returns a fixed channel name.
 */
package com.norronex.starfm

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.router.provider.IAppService
import com.norronex.toolkit.App
import app.auth3.UserInfoManager

@Route(path = "/app/provider", name = "AppProvider")
class AppProvider : IAppService {
    /**
     * Order matters: no token gives 0 even for an anonymous user, a token plus anonymous gives 1,
     * any other token 2.
     */
    override fun getAuthState(): Int {
        return when {
            !UserInfoManager.hasToken() -> 0
            UserInfoManager.isAnonymous() -> 1
            else -> 2
        }
    }

    override fun init(context: Context?) {

    }

    override fun restartApp() {
        App.INSTANCE.run {
            val intent = Intent(this, LauncherActivity::class.java)
            val restartIntent =
                PendingIntent.getActivity(this, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE)
            // The alarm must be set before the process is killed, since nothing remains afterwards
            // to relaunch LauncherActivity.
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent) // 1秒钟后重启应用
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    /**
     * Only logs out through UserInfoManager with the given activity; this method builds no dialog.
     */
    override fun showSignInDialog(activity: Activity) {
        UserInfoManager.logout(activity = activity)
    }

    override fun getChannelName(): String {
        return "google play"
    }

}
