/*
 * Plain class with an operator invoke rather than a function type. It stores the key in itemKey
 * and shows it as a toast.
 */
package app.viewmodel

import app.ui.util.AppUtils

class ListenLoadNextErrorHandler {
    lateinit var itemKey: String

    suspend operator fun invoke(code: Int, key: String) {
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
