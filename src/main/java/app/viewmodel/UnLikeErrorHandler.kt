package app.viewmodel

import app.ui.util.AppUtils

/**
 * Error hook for cancelling a like: the like stays in the list and the message shows as a toast.
 */
class UnLikeErrorHandler : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, message: String) {
        AppUtils.showToast(message)
    }
}
