/*
 * Resets the view model's isLoadingMore flag to false when invoked.
 */
package wallet

class LoadNextContinuation(
    private val viewModel: MyWalletViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.isLoadingMore = false
    }
}
