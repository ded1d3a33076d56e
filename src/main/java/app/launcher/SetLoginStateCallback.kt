/*
 * Emits the received Boolean on the launcher's pushReady, then completes it.
 */
package app.launcher

import com.norronex.starfm.LauncherActivity

class SetLoginStateCallback(private val activity: LauncherActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.pushReady.onNext(p1)
        activity.pushReady.onComplete()
    }
}
