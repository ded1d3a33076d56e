/*
 * Routes from the launcher by login result. True opens the main page with the pending deep link.
 * Null or false opens the login page from the top tracked activity or the app instance. The
 * launcher then finishes.
 */
package app.launcher

import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.starfm.LauncherActivity
import com.norronex.toolkit.App

import app.activity.ActivityStackTracker

fun routeToMainOrLoginPage(activity: LauncherActivity) {
    when (activity.launchChecked) {
        null -> {
            ARouter.getInstance().build("/login/loginPage")
                .navigation(ActivityStackTracker.getTopActivity() ?: App.INSTANCE)
        }
        true -> ARouter.getInstance().build("/main/MainActivity")
            .withString("deeplink", activity.getPendingDeepLink())
            .navigation(activity)
        false -> {
            ARouter.getInstance().build("/login/loginPage")
                .navigation(ActivityStackTracker.getTopActivity() ?: App.INSTANCE)
        }
    }
    activity.finish()
}
