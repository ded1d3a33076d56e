/*
 * Holds the wallet screen's state as LiveData and loads the balance and coin records through
 * BaseViewModel.launch. loadRecords picks a coin type from the tab, clears the record list on
 * success and passes the response to applyRecords. applyRecords stores the next cursor, appends
 * the records and calls publishRecords. publishRecords copies the records into a new list, adds a
 * loading footer while a cursor remains, and posts it to recordItems. loadingData becomes true
 * before a records request and false in the no-argument callback given to launch.
 */
package wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.footer.LoadingDelegate
import app.util.AppResources
import com.norronex.mine.WalletBalanceRepository
import com.norronex.wallet.WalletRecordsRepository
import com.norronex.wallet.exchange.ExchangeListRepository
import fm.kaka.android.R

class MyWalletViewModel : BaseViewModel() {
    /**
     * Taken from the response's callback field; null or blank means publishRecords adds no footer.
     */
    var nextCursor: String? = null
    /**
     * LoadNextContinuation sets this back to false.
     */
    var isLoadingMore: Boolean = false
    val messageData = MutableLiveData<String>()
    val message: LiveData<String> = messageData
    val recordItems = MutableLiveData<List<Any>>()
    val exchangeData = MutableLiveData<ArrayList<ExchangeListRepository.ExchangeItemModel>>()
    val loadingData = MutableLiveData<Boolean>()
    val exchangeLoadingData = MutableLiveData<Boolean>()
    val balanceData = MutableLiveData<WalletBalanceRepository.WalletBalanceData>()
    val balance: LiveData<WalletBalanceRepository.WalletBalanceData> = balanceData
    /**
     * applyRecords only appends to this list; loadRecords clears it before each successful
     * response is applied.
     */
    val records = mutableListOf<RecordModel>()

    companion object {
        // Appends rather than replaces, so a caller that skips clearing gets pages concatenated in
        // arrival order.
        fun applyRecords(vm: MyWalletViewModel, rsp: WalletRecordsRepository.Rsp) {

            vm.nextCursor = rsp.data?.callback

            rsp.data?.records?.forEach {
                vm.records.add(RecordModel(it))
            }

            vm.publishRecords()
        }
    }

    fun publishRecords() {
        val items = ArrayList<Any>()
        // A new list is built on each call, so observers never receive the mutable records list
        // itself.
        items.addAll(records)
        val nextCursor = nextCursor
        // A further page exists: append the loading footer
        if (!nextCursor.isNullOrBlank()) {
            items.add(LoadingDelegate.LoadingModel(""))
        }
        recordItems.postValue(items)
    }

    /**
     * Returns silver first, then gold; the adapter hides the exchange text on the card at position
     * 0.
     */
    fun buildCoinItems(
        goldCoin: Long,
        silverCoin: Long,
        goldCreateTime: String?,
        silverCreateTime: String?
    ): List<WalletCoinInfo> {
        val items = ArrayList<WalletCoinInfo>()
        val silver = AppResources.getString(R.string.silver)
        items.add(
            WalletCoinInfo(
                // silver card background drawable
                2131231524,
                R.drawable.wallet_ic_hint_silver,
                R.drawable.ic_arrow_right_silver,
                silverCoin,
                R.color.c_FF5631,
                silver,
                silverCreateTime
            )
        )
        val gold = AppResources.getString(R.string.coins)
        items.add(
            WalletCoinInfo(
                // gold card background drawable
                2131231521,
                R.drawable.wallet_ic_hint_gold,
                R.drawable.ic_arrow_right_gold,
                goldCoin,
                R.color.c_B47E3A,
                gold,
                goldCreateTime
            )
        )
        return items
    }

    fun loadWalletBalance() {
        // Errors are ignored; a response with null data leaves balanceData unchanged.
        launch(WalletBalanceRepository(), { }, { _, _ -> }) { rsp ->
            rsp.data?.let {
                balanceData.postValue(it)
            }
        }
    }

    fun loadRecords(tab: Int) {
        // Tab 0 maps to SILVER; every other value, including negatives, maps to GOLD.
        var coinType = "GOLD"
        if (tab == 0) {
            coinType = "SILVER"
        }
        loadingData.postValue(true)
        launch(WalletRecordsRepository(coinType), {
            loadingData.postValue(false)
        }, { _, message ->
            messageData.postValue(message)
        }) { rsp ->
            records.clear()
            applyRecords(this, rsp)
        }
    }
}
