package wallet

import com.norronex.wallet.WalletRecordsRepository

/** One row of the wallet's records list: a coin record as the backend gives it. */
data class RecordModel(val record: WalletRecordsRepository.Record)
