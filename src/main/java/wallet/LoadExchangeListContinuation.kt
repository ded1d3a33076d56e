/*
 * Sets the view model's exchange loading flag to true when invoked.
 */
package wallet

class LoadExchangeListContinuation(
    private val viewModel: MyWalletViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.exchangeLoadingData.postValue(true)
    }
}
