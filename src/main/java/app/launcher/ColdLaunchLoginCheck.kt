/*
 * Runs an anonymous login, stores the result in launchChecked (false on any exception), then
 * completes permissionReady.
 */
package app.launcher

import com.norronex.starfm.LauncherActivity

import app.auth3.UserInfoManager

suspend fun coldLaunchLoginCheck(activity: LauncherActivity) {
    activity.launchChecked = try {
        UserInfoManager.requestAnonymousLogin()
    } catch (e: Exception) {
        false
    }

    activity.permissionReady.onComplete()
    "Login complete,hasLogin：" + activity.launchChecked
}
