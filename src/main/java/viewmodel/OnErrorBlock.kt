package viewmodel

import app.ui.util.AppUtils

/**
 * Error hook for loading the next page of likes: the message shows as a toast, while first-load
 * errors go to the title.
 */
class OnErrorBlock : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, message: String) {
        AppUtils.showToast(message)
    }
}
