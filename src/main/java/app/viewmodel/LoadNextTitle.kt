/*
 * Shows the given message as a toast.
 */
package app.viewmodel

import app.ui.util.AppUtils.showToast

suspend fun LoadNextTitle(msg: String) {
    showToast(msg)
}
