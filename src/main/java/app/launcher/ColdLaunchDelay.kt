package app.launcher

import com.norronex.starfm.LauncherActivity

import kotlinx.coroutines.delay

suspend fun coldLaunchDelay(activity: LauncherActivity) {
    // The wait is at least three seconds, and five when login is still pending.
    delay(3_000)

    if (activity.launchChecked == null) {
        // The login check has not finished yet, give it some more time
        delay(2_000)
    }
    activity.configReady.onComplete()
}
