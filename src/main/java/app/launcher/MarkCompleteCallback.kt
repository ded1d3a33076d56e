/*
 * Completes the launcher's linkReady when invoked and ignores the Boolean argument.
 */
package app.launcher

import com.norronex.starfm.LauncherActivity

class MarkCompleteCallback(private val activity: LauncherActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        activity.linkReady.onComplete()
    }
}
