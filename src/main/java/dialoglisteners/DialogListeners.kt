/*
 * Lets one MaterialDialog run several dismiss callbacks. addOnDismissListener appends to the
 * dialog's dismissListeners list and installs one dismiss handler, which calls every stored
 * listener in the order added through invokeAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialoglisteners

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

object DialogListeners {
    @JvmStatic
    fun invokeAll(listeners: List<(BottomDialog) -> Unit>, context: BottomDialog) {
        for (listener in listeners) {
            listener(context)
        }
    }

    @JvmStatic
    fun BottomDialog.addOnDismissListener(listener: (BottomDialog) -> Unit): BottomDialog {
        this.dismissListeners.add(listener)
        this.setOnDismissListener {
            invokeAll(this.dismissListeners, this)
        }
        return this
    }
}
