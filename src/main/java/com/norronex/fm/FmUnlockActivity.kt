/*
 * Shows an unlock sheet for the chapter passed as the "chapter" extra. UnlockViewModel loads
 * pre-unlock pricing, and its observer stores the balance and SKU list. The four buy buttons then
 * go through selectOption, which sets the chosen SKU, its price and the unlock label. Unlocking
 * sends the SKU's chapter ids to the view model, or opens the main task tab when the price exceeds
 * the balance. When chapter ids come back, the activity sets its result and finishes.
 */
package com.norronex.fm

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.data.ChapterPreUnlock
import databinding.FmDialogUnlockEpBinding
import fm.kaka.android.R
import app.data.model.SfmChapter
import app.text.onClick
import app.util.AppResources
import app.fm.callbacks.ToastObserver
import app.fm.callbacks.UnlockObserver
import app.fm.callbacks.UnlockViewModel
import app.toast.showToast

@Route(path = "/fm/FmUnlockActivity")
class FmUnlockActivity : BaseActivity<FmDialogUnlockEpBinding>() {
  /**
   * Silver balance from the pre-unlock data; it stays 0 until the data arrives or when silver is
   * absent.
   */
  var balance = 0
  /**
   * Price of the selected SKU, or 0 when there is none; it is compared with balance to choose the
   * unlock label and action.
   */
  var selectedPrice = 0
  var preUnlockInfo: ChapterPreUnlock.PreUnlockData? = null
  private var selectedOption: ChapterPreUnlock.SkuData? = null

  val chapter by lazy { intent.getParcelableExtra<SfmChapter>("chapter") }
  private val viewModel by lazy { ViewModelProvider(this)[UnlockViewModel::class.java] }

  override fun createBinding() = FmDialogUnlockEpBinding.inflate(layoutInflater)
  override fun canSwipeBack() = true
  override fun pageName() = "unlock"

  override fun loadData() {
    // No request is made when there is no chapter extra.
    chapter?.let { viewModel.preUnlockChapter(it) }
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    if (chapter == null) {
      finish()
      return
    }

    // Tapping outside the content closes the sheet; making clContent clickable keeps taps on the
    // content from reaching the root listener.
    binding.root.onClick { finish() }
    binding.clContent.isClickable = true

    binding.tvBookName.text = chapter!!.collection?.title
    binding.tvChapterName.text = chapter!!.title

    binding.tvBuyThisEp.onClick { selectOption(DEFAULT_OPTION_INDEX) }
    binding.tvBuy10Ep.onClick { selectOption(1) }
    binding.tvBuy100Ep.onClick { selectOption(2) }
    binding.tvBuyAllEp.onClick { selectOption(3) }

    binding.tvUnlock.onClick {
      // An equal price and balance counts as affordable, so a price of 30 with a balance of 30
      // unlocks.
      if (selectedPrice <= balance) {
        selectedOption?.chapterIds?.let { viewModel.unlockChapters(it) }
      } else {
        // Not enough balance: open the task tab of the main screen instead.
        ARouter.getInstance().build("/main/MainActivity")
                .withString("tabid", "task")
                .navigation()
        finish()
      }
    }
  }

  override fun bindObservers() {
    super.bindObservers()
    viewModel.run {
      preUnlockLiveData.observe(this@FmUnlockActivity) {
        preUnlockInfo = it
        balance = it?.silver ?: 0
        // The default option is selected here because selectOption returns early until
        // preUnlockInfo is set, so earlier taps did nothing.
        selectOption(DEFAULT_OPTION_INDEX)
        binding.tvBuyThisEp.text = it?.skuList?.getOrNull(0)
                ?.priceString
        binding.tvBuy10Ep.text = it?.skuList?.getOrNull(1)?.priceString
        // With three SKUs, the 100 and all buttons both show the third SKU's price; with two SKUs,
        // the 100 button shows the second price and the all button shows none.
        binding.tvBuy100Ep.text = it?.skuList?.getOrNull(2)
                ?.priceString ?: it?.skuList?.getOrNull(1)?.priceString
        binding.tvBuyAllEp.text = it?.skuList?.run { getOrNull(3) ?: getOrNull(2) }
                ?.priceString
        // This replaces the formatted price that selectOption just wrote with the SKU's own price
        // string.
        binding.tvCostNum.text = selectedOption?.priceString
        binding.tvUnlock.setText(
                if (selectedPrice > balance)
                  R.string.go_get_it
                else
                  R.string.unlock
        )
        binding.tvBalance.text = AppResources.getFormattedString(R.string.silver_balance, balance)
      }
      titleLiveData.observe(this@FmUnlockActivity) {
        it.showToast()
      }
      unlockResultLiveData.observe(this@FmUnlockActivity) {
        (if (it.first == 0) "Success" else "Fail").showToast()
      }
      messageLiveData.observe(this@FmUnlockActivity) {
        it.showToast()
      }
      // Two observers share this stream: UnlockObserver, built with 4 and this activity, and the
      // observer below that sets the result.
      chapterIdsLiveData.observe(this@FmUnlockActivity, UnlockObserver(4, this@FmUnlockActivity))
      chapterIdsLiveData.observe(this@FmUnlockActivity) { ids ->
        chapter?.chapterId?.let { chapterId ->
          when {
            // The result is RESULT_OK only when the opened chapter is among the returned ids;
            // nothing happens when chapterId is null.
            chapterId in ids -> setResult(RESULT_OK)
            else -> setResult(RESULT_CANCELED)
          }
          finish()
        }
      }
      errorLiveData.observe(this@FmUnlockActivity, ToastObserver.networkErrorObserver)
    }
  }

  private fun selectOption(index: Int) {
    val info = preUnlockInfo ?: return
    // index is a position in skuList; the 100 and all buttons fall back to the previous SKU, as their labels do.
    selectedOption = info.skuList?.run { getOrNull(index) ?: if (index >= 2) getOrNull(index - 1) else null }
    // With no SKU at the index, the price is 0, so unlock is offered for any non-negative balance,
    // yet the tap does nothing because selectedOption is null.
    selectedPrice = selectedOption?.price ?: 0

    binding.run {
      tvCostNum.text = AppResources.getFormattedString(R.string.silver_price, selectedPrice)
      tvUnlock.setText(
              if (selectedPrice > balance)
                R.string.go_get_it
              else
                R.string.unlock
      )

      // The highlight follows the requested index, even when the SKU came from the fallback
      // position.
      tvBuyThisEp.isSelected = index == 0
      tvBuy10Ep.isSelected = index == 1
      tvBuy100Ep.isSelected = index == 2
      tvBuyAllEp.isSelected = index == 3
    }
  }

  companion object {
    const val DEFAULT_OPTION_INDEX = 0
  }
}
