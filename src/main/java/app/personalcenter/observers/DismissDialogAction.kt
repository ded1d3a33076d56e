/*
 * Wraps dismissal of a bottom dialog as a Function0, so it can be passed wherever a no-argument
 * callback is expected.
 */
package app.personalcenter.observers

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

internal class DismissDialogAction(
    private val dialog: BottomDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
