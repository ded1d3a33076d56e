package app.fm.callbacks

import com.norronex.fm.FmPlayerActivity
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

/**
 * One option of the speed dialog: plays at that speed from now on, shows its icon and closes the
 * dialog.
 */
open class SpeedOptionAction(private val activity: FmPlayerActivity, private val speed: Float) : () -> Unit {
    override fun invoke() {
        activity.speedDialog?.let { FmPlayerActivity.applySpeedAndDismiss(activity, speed, it) }
    }
}

class SpeedOption50Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 0.5f)
class SpeedOption75Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 0.75f)
class SpeedOption100Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 1f)
class SpeedOption125Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 1.25f)
class SpeedOption150Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 1.5f)
class SpeedOption200Action(activity: FmPlayerActivity) : SpeedOptionAction(activity, 2f)

/**
 * Drops the activity's reference once the speed dialog is dismissed.
 */
class SpeedDialogCallback(private val activity: FmPlayerActivity) : (BottomDialog) -> Unit {
    override fun invoke(dialog: BottomDialog) {
        activity.speedDialog = null
    }
}
