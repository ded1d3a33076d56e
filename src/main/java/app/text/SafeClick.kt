package app.text

import android.view.View

/**
 * Shared throttle of the safe click listeners: a second tap on the same view within [WINDOW_MS]
 * of the last one that ran is dropped; a tap on another view always runs and restarts the window.
 */
object SafeClick {
    const val WINDOW_MS = 600L

    @JvmField
    var lastViewHash: Int = 0

    @JvmField
    var lastClickTime: Long = 0L

    /** Runs [action] for a tap on [view] unless the throttle drops it. */
    @JvmStatic
    fun click(view: View, action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (view.hashCode() != lastViewHash) {
            lastViewHash = view.hashCode()
            lastClickTime = now
            action()
        } else if (now - lastClickTime > WINDOW_MS) {
            lastClickTime = now
            action()
        }
    }
}
