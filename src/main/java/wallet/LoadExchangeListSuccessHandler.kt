/*
 * Posts a response's exchange items to the view model; when data or items is null, nothing is
 * posted.
 */
package wallet

import com.norronex.wallet.exchange.ExchangeListRepository

class LoadExchangeListSuccessHandler(
    private val viewModel: MyWalletViewModel
) : suspend (ExchangeListRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: ExchangeListRepository.Rsp) {
        rsp.data?.items?.let {
            viewModel.exchangeData.postValue(it)
        }
    }
}
