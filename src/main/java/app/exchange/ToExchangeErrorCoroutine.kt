/*
 * Handles a failed exchange: posts false to exchangeResult and shows msg as a toast. The code
 * argument is ignored.
 */
package app.exchange

import app.ui.util.AppUtils

internal class ToExchangeErrorCoroutine(
    private val viewModel: ExchangeViewModel
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        viewModel.exchangeResult.postValue(false)
        AppUtils.showToast(msg)
    }
}
