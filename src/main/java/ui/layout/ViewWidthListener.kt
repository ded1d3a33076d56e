/*
 * Calls the callback whenever the view's measured width becomes positive or changes, and
 * unregisters itself on the first layout pass whose width equals the last reported one.
 */
package ui.layout

import android.view.View
import android.view.ViewTreeObserver

class ViewWidthListener(
    private val view: View,
    private val callback: (targetView: View) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastWidth: Int? = null

    override fun onGlobalLayout() {
        if (lastWidth != null && lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        // Both sizes must be positive; for example, widths 0, 300, 300 give one callback at 300,
        // and the listener is removed on the third pass.
        if (view.measuredWidth > 0 && view.measuredHeight > 0
            && (lastWidth == null || lastWidth!! != view.measuredWidth)
        ) {
            lastWidth = view.measuredWidth
            callback.invoke(view)
        }
    }

}
