package wallet

import androidx.lifecycle.Observer
import app.view.ContentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.mine.WalletBalanceRepository
import com.norronex.wallet.MyWalletActivity
import com.norronex.wallet.exchange.ExchangeListRepository
import com.youth.banner.Banner

/**
 * Observer of the wallet page's data and events; kind picks what the value is and what it changes:
 * 0 an error message, 1 the record rows, 2 the exchange items, 3 the end of the exchange items'
 * loading, 4 the balance, 5 an exchange done.
 */
class LiveEventObserver<T>(private val activity: MyWalletActivity, private val kind: Int) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        val binding = activity.binding as ContentBinding
        when (kind) {
            0 -> binding.contentContainer.showReconnect(value as String?)
            1 -> {
                val items = value as List<Any>
                activity.adapter.setItems(items)
                if (items.isEmpty()) binding.contentContainer.showEmpty() else binding.contentContainer.showContent()
            }
            2 -> {
                // The exchange page compares the gold balance with each item's gold cost.
                val items = value as ArrayList<ExchangeListRepository.ExchangeItemModel>
                ARouter.getInstance().build("/mine/EXCEANGEActivity")
                    .withParcelableArrayList("exchagnelist", items)
                    .withLong("balance", activity.viewModel.balance.value?.gold ?: 0L)
                    .navigation(activity)
            }
            3 -> if (value == true) activity.loadingDialog?.dismiss()
            4 -> {
                val balance = value as WalletBalanceRepository.WalletBalanceData
                val banner = binding.emptyBinding.second as Banner<WalletCoinInfo, WalletGalleryAdapter>
                // setDatas turns to the start position: made the page the user is on, it stays.
                banner.setStartPosition(banner.currentItem).setDatas(
                    activity.viewModel.buildCoinItems(
                        balance.gold ?: 0L, balance.silver ?: 0L, balance.goldIntro, balance.silverIntro
                    )
                )
            }
            else -> activity.loadData()
        }
    }
}
