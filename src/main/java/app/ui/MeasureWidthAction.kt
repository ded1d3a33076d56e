/*
 * Callback that caps the dialog's maximum width at the measured width of the view it receives.
 */
package app.ui

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import kotlin.jvm.internal.Lambda

class MeasureWidthAction(private val dialog: BottomDialog, flag: Boolean) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        dialog.maxWidth(literal = view.measuredWidth)
    }
}
