package app.ui

import android.view.View
import kotlin.jvm.internal.Lambda

class MeasureWidthAction(private val dialog: BottomDialog, flag: Boolean) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        // measuredWidth is 0 until the view has been measured.
        BottomDialog.updateWidth(this.dialog, null, view.measuredWidth, 1)
    }
}
