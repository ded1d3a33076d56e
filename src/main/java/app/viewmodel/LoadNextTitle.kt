package app.viewmodel

import app.ui.util.showToast

suspend fun LoadNextTitle(msg: String) {
    // Next-page messages show as a toast, while loadFirst errors go to title.
    showToast(msg)
}
