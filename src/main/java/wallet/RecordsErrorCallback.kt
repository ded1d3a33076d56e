package wallet

import com.norronex.wallet.WalletRecordsRepository

/** Takes a further page of wallet records: appends it and publishes the rows. */
class RecordsErrorCallback(private val viewModel: MyWalletViewModel) : suspend (WalletRecordsRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: WalletRecordsRepository.Rsp) {
        MyWalletViewModel.applyRecords(viewModel, rsp)
    }
}
