/*
 * Returns a lambda that builds and shows the playback speed bottom sheet for the player activity.
 * Each call drops the old speedDialog reference, inflates a fresh layout, and stores the new
 * dialog on the activity. It then attaches SpeedDialogCallback for dismissal. Each of the six
 * radio buttons gets its own speed action, and the button matching the player's current speed is
 * checked.
 */
package app.fm.callbacks

import app.player.PlayerHolder
import app.text.clickLimited
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.norronex.fm.FmPlayerActivity
import ui.layout.FmDialogSpeedChangeBinding

internal fun SpeedDialogFunction(contextHandler: FmPlayerActivity) : ()->Unit{
    return{
        contextHandler.apply {
            speedDialog = null
            FmDialogSpeedChangeBinding.inflate(layoutInflater).apply {

                MaterialDialog(contextHandler, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                    customView(view = root, scrollable = false, horizontalPadding = false)
                    show()
                    contextHandler.speedDialog = this
                    onDismiss(SpeedDialogCallback(contextHandler))
                    speedDialog?.cornerRadius(24f)

                    // Inside the dialog's apply block, the radio button names still resolve to the
                    // outer binding.
                    rbSpeed50.clickLimited(SpeedOption50Action(contextHandler))

                    rbSpeed75.clickLimited(SpeedOption75Action(contextHandler))

                    rbSpeed100.clickLimited(SpeedOption100Action(contextHandler))

                    rbSpeed125.clickLimited(SpeedOption125Action(contextHandler))

                    rbSpeed150.clickLimited(SpeedOption150Action(contextHandler))

                    rbSpeed200.clickLimited(SpeedOption200Action(contextHandler))

                    // PlayerHolder.player must be set, or the !! throws. Speeds are compared
                    // exactly, which works because all six are exact binary fractions. Any other
                    // speed leaves no button checked.
                    PlayerHolder.player!!.getSpeed().let{
                        when(it.toFloat()){
                            0.5f->rbSpeed50.isChecked = true
                            0.75f->rbSpeed75.isChecked = true
                            1f->rbSpeed100.isChecked = true
                            1.25f->rbSpeed125.isChecked = true
                            1.5f->rbSpeed150.isChecked = true
                            2f->rbSpeed200.isChecked = true
                        }
                    }

                }
            }

        }
    }
}
