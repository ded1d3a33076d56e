/*
 * Shows the message as a toast, whatever the code.
 */
package app.fm.callbacks

import app.ui.util.AppUtils

internal class PostReportContinuation : suspend (Int, String) -> Unit {

    override suspend fun invoke(code: Int, msg: String) {
        AppUtils.showToast(msg)
    }
}
