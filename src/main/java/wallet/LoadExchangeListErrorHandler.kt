/*
 * Shows the error message as a toast and ignores the error code.
 */
package wallet

import app.ui.util.AppUtils

class LoadExchangeListErrorHandler : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, message: String) {
        AppUtils.showToast(message)
    }
}
