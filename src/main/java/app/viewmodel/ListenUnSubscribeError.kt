/*
 * Suspend callback that stores the key in itemKey and shows it as a toast; reading itemKey before
 * the first call throws.
 */
package app.viewmodel

import app.ui.util.AppUtils

class ListenUnSubscribeError : suspend (Int, String) -> Unit {
    lateinit var itemKey: String

    override suspend fun invoke(code: Int, key: String) {
        itemKey = key
        AppUtils.showToast(itemKey)
    }
}
