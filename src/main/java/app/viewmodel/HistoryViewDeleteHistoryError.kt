package app.viewmodel

import app.ui.util.AppUtils

/**
 * Error hook for deleting chapter history; shows the key as a toast.
 */
class HistoryViewDeleteHistoryError {
    lateinit var itemKey: String

    suspend operator fun invoke(code: Int, key: String) {
        // itemKey is lateinit, so it cannot be read before this assignment.
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
