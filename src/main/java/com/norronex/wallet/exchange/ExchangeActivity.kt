/*
 * Shows a sheet along the bottom of the screen that lists exchange items and the user's balance,
 * both passed in through the intent. initView fills the list, preselects the first item, and sets
 * the footer text and the button state. Each item click updates selectedId, the adapter's
 * highlighted row and the footer, then calls updateExchangeButton. That method disables the button
 * whenever the balance is below the item's gold cost. Clicks on the button go to ClickHandler, and
 * observeData attaches a ScreenObserver to the view model's exchangeResult.
 */
package com.norronex.wallet.exchange

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.ScreenObserver
import com.alibaba.android.arouter.facade.annotation.Route
import wallet.LoadingDialog
import app.exchange.ExchangeAdapter
import app.exchange.ExchangeViewModel
import fm.kaka.android.R
import app.edit.personal.ClickHandler
import recycler.BaseRecyclerAdapter
import app.util.AppResources
import app.view.ListBinding

/**
 * 兑换金币页面.
 */
@Route(path = "/mine/EXCEANGEActivity")
class ExchangeActivity : BaseActivity<ViewBinding>() {

    @JvmField
    var binding: LoadingDialog? = null
    @JvmField
    var selectedId = 0
    private var adapter = ExchangeAdapter()
    @JvmField
    val viewModelLazy = lazy {
        ViewModelProvider(this)[ExchangeViewModel::class.java]
    }
    private val viewModel: ExchangeViewModel by viewModelLazy

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(): ViewBinding {
        return ListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A full-width window that wraps its height, placed with bottom gravity, sits along the
        // bottom edge like a sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // The caller must put a serializable list of ExchangeItemModel under the key exchagnelist;
        // if the extra is absent, this cast to a non-null List throws.
        val itemList =
            intent.getSerializableExtra("exchagnelist") as List<ExchangeListRepository.ExchangeItemModel>

        // A missing balance reads as 0, so any item with a positive gold cost shows as
        // insufficient.
        val balance: Long = intent.getLongExtra("balance", 0)

        val binding = viewBinding as ListBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Starts at zero gold so the footer still shows a value when the list is empty or the
        // first item has no gold cost.
        binding.footerText.text =
            AppResources.getFormattedString(R.string.mine_gold, "0")

        // Preselects the first item: with items costing 100 and 500 gold and a balance of 300, the
        // footer shows 100 and the button is enabled.
        if (itemList.isNotEmpty()) {
            adapter.updateList(itemList)
            val gold = itemList[DEFAULT_INDEX].goldCoins
            gold?.let {
                binding.footerText.text =
                    AppResources.getFormattedString(R.string.mine_gold, it)
                updateExchangeButton(balance, it)
            }
            selectedId = itemList[DEFAULT_INDEX].id ?: 0
        }

        binding.countText.setOnClickListener(ClickHandler(this))

        binding.emptyText.text =
            AppResources.getFormattedString(R.string.mine_balance, balance)


        adapter.listener = object :
            BaseRecyclerAdapter.OnItemClickListener<ExchangeListRepository.ExchangeItemModel> {

            override fun onItemLongClick(
                view: View,
                item: ExchangeListRepository.ExchangeItemModel
            ) {
            }

            override fun onItemClick(
                view: View,
                item: ExchangeListRepository.ExchangeItemModel,
                position: Int
            ) {
                selectedId = item.id ?: 0
                adapter.selectedPosition = position
                // Redraws every row so the old highlight clears and the new position is drawn as
                // selected.
                adapter.notifyDataSetChanged()
                binding.footerText.text =
                    AppResources.getFormattedString(R.string.mine_gold, item.goldCoins?.toString() ?: "0")
                // When goldCoins is null, the footer shows 0 but the button keeps its state from
                // the last selected item.
                item.goldCoins?.let {
                    updateExchangeButton(balance, it)
                }
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.exchangeResult.observe(this, ScreenObserver(this))
    }

    /**
     * 余额不足并更新按钮.
     */
    private fun updateExchangeButton(balance: Long, gold: Long) {
        // The comparison is strict: a balance of 500 with a cost of 500 enables the button.
        if (balance < gold) {
            (viewBinding as ListBinding).countText.isEnabled = false
            (viewBinding as ListBinding).countText.text =
                AppResources.getString(R.string.mine_insufficient_balance)
        } else {
            (viewBinding as ListBinding).countText.isEnabled = true
            (viewBinding as ListBinding).countText.text =
                AppResources.getString(R.string.mine_exchange)
        }
    }


    override fun isDraggable(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return ""
    }
}
