/*
 * Calls the callback whenever the view's measured height becomes positive or changes, and
 * unregisters itself on the first layout pass whose height equals the last reported one.
 */
package ui.layout

import android.view.View
import android.view.ViewTreeObserver

class ViewHeightListener(
    private val view: View,
    private val callback: (targetView: View) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastHeight: Int? = null

    override fun onGlobalLayout() {
        if (lastHeight != null && lastHeight == view.measuredHeight) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        // Passes with zero width or height are skipped; for example, heights 0, 120, 120 give one
        // callback at 120, and the listener is removed on the third pass.
        if (view.measuredWidth > 0 && view.measuredHeight > 0
            && (lastHeight == null || lastHeight!! != view.measuredHeight)
        ) {
            lastHeight = view.measuredHeight
            callback.invoke(view)
        }
    }

}
