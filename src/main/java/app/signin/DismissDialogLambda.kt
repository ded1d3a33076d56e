/*
 * Wraps a dialog so that invoking this object dismisses it.
 */
package app.signin

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

class DismissDialogLambda(val dialog: BottomDialog): Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
