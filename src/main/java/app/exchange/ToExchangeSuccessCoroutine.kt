/*
 * Handles a successful exchange. It posts true to exchangeResult, posts ExchangeEvent(true) on the
 * event bus and shows a toast, without reading the response.
 */
package app.exchange

import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.data.event.ExchangeEvent
import com.norronex.wallet.exchange.ExchangeRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R

internal class ToExchangeSuccessCoroutine(
    private val viewModel: ExchangeViewModel
) : suspend (ExchangeRepository.Rsp) -> Unit {
    override suspend fun invoke(name: ExchangeRepository.Rsp) {
        viewModel.exchangeResult.postValue(true)
        // The channel key is the hash code of ExchangeEvent.event as a string.
        LiveEventBus.get<ExchangeEvent>(ExchangeEvent.event.hashCode().toString())
            .post(ExchangeEvent(true))
        AppUtils.showToast(AppResources.getString(R.string.mine_successfully_redeemed))
    }
}
