package app.viewmodel

import app.ui.util.AppUtils

/**
 * Error hook for deleting a collection item: shows the given key as a toast.
 */
class HistoryCollectionDeleteHandler {
    lateinit var itemKey: String

    suspend operator fun invoke(code: Int, key: String) {
        // Reading itemKey before the first call throws UninitializedPropertyAccessException.
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
