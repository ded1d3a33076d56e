/*
 * Suspend callback that takes a code and a key, stores the key in itemKey and shows it as a toast;
 * reading itemKey before the first call throws.
 */
package app.viewmodel

import app.ui.util.AppUtils

class HistoryCollectionDeleteHandler : suspend (Int, String) -> Unit {
    lateinit var itemKey: String

    override suspend fun invoke(code: Int, key: String) {
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
