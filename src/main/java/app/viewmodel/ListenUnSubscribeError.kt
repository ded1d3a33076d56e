package app.viewmodel

import app.ui.util.AppUtils

/**
 * Error hook for unsubscribing; shows the key as a toast.
 */
class ListenUnSubscribeError {
    lateinit var itemKey: String

    suspend operator fun invoke(code: Int, key: String) {
        // Reading itemKey before the first call throws UninitializedPropertyAccessException.
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
