/*
 * The wallet screen: a banner of coin cards sits above a list of wallet records. Page 0 counts as
 * "SILVER" and any other page as "GOLD". Selecting a page reloads records for that index, and
 * loadData fetches records for the current page plus the balance. When the list's visibility
 * tracking fires, it loads the next page through WalletRecordsRepository with the view model's
 * cursor, guarded by isLoadingMore. With no cursor, it publishes what the view model already
 * holds. The exchange button on a card shows a loading dialog and fetches the exchange list.
 * View-model LiveData is observed in observeData.
 */
package com.norronex.wallet

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.Toolbar
import app.booklist.BookListTypeRegistry
import wallet.LiveEventObserver
import wallet.LoadExchangeListContinuation
import wallet.LoadExchangeListErrorHandler
import wallet.LoadExchangeListSuccessHandler
import wallet.LoadNextContinuation
import wallet.LoadNextErrorHandler
import wallet.LoadingDialog
import wallet.MyWalletViewModel
import wallet.NavClickListener
import wallet.RecordsErrorCallback
import wallet.WalletCoinInfo
import wallet.WalletGalleryAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.ExchangeEvent
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import com.norronex.wallet.exchange.ExchangeListRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import fm.kaka.android.R
import app.util.AppResources
import app.base.BaseActivity
import androidx.viewbinding.ViewBinding
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.view.ContentBinding

@Route(path = "/mine/MyWalletActivity")
class MyWalletActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    override fun canSwipeBack(): Boolean = true

    override fun getPageName(): String = ""

    private var tabName : String? = null

    val adapter = BookListTypeRegistry(1)

    /**
     * Lazy creation defers the ViewModelProvider lookup until first use, when the activity is
     * already constructed.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MyWalletViewModel::class.java)
    }


    override fun createBinding(): ViewBinding {
        return ContentBinding.bind(layoutInflater.inflate(R.layout.mine_activity_my_wallet, null, false))
    }

    override fun loadData() {
        val binding = this.binding as ContentBinding

        // The banner's current page picks which record list is requested.
        val index = binding.banner.currentItem
        viewModel.loadRecords(index)
        viewModel.loadWalletBalance()

    }

    var loadingDialog: LoadingDialog? = null

    override fun initView(bundle: Bundle?) {
        // "TAB_GOLD" opens on page 1, any other value opens on page 0, and a missing extra leaves
        // the banner's own starting page.
        tabName =  intent.getStringExtra("tab")
        val binding = this.binding as ContentBinding
        val toolbar = binding.toolbarBinding.second as Toolbar
        toolbar.setTitle(AppResources.getString2(R.string.mine_my_wallet))
        toolbar.setNavigationOnClickListener(NavClickListener(this, 0))

        val layMan = VisibilityCallbackLinearLayoutManager(this)
        binding.recyclerView.let {
            layMan.attachVisibilityTracking(
                lifecycle,
                layMan,
                adapter,
                callback = VisibilityCallbackFactory(adapter).createCallback {
                    // For example, a banner on page 1 gives "GOLD", and page 0 gives "SILVER".
                    val type = if (binding.banner.currentItem == DEFAULT_INDEX) {
                        "SILVER"
                    } else {
                        "GOLD"
                    }

                    // A null cursor skips straight to publishRecords, and a blank one falls
                    // through to it as well.
                    viewModel.nextCursor?.let {
                        if (!it.isBlank()) {
                            // This flag drops repeated visibility callbacks while a next-page
                            // request is outstanding. It is set before launch so that a second
                            // callback cannot start a duplicate request.
                            if (viewModel.isLoadingMore) {
                                return@createCallback
                            }
                            viewModel.isLoadingMore = true

                            // Passing the cursor as the callback makes the repository request that
                            // URL instead of building a fresh first-page request.
                            viewModel.launch(
                                WalletRecordsRepository(type, viewModel.nextCursor),
                                LoadNextContinuation(viewModel), LoadNextErrorHandler(),
                                RecordsErrorCallback(viewModel)
                            )
                            return@createCallback
                        }
                    }
                    // Reached only when there is no usable cursor, so the records already held are
                    // published again.
                    viewModel.publishRecords()
                }
            )
            // The layout manager is assigned after tracking is attached to it.
            it.layoutManager  =layMan
        }

        binding.recyclerView.adapter = adapter
        binding.contentContainer.setWarningClickListener(NavClickListener(this, 1))



        binding.banner.apply {
            // The gallery starts with coin items built from zero amounts and empty strings.
            setAdapter(WalletGalleryAdapter(viewModel.buildCoinItems(0.toLong(), 0.toLong(), "", ""),
                onExchangeClick = {
                    if (loadingDialog == null) {
                        // One dialog is created on the first click and reused by later clicks.
                        loadingDialog = LoadingDialog(this@MyWalletActivity)
                    }
                    loadingDialog?.show()
                    // 1. 显示加载中
                    viewModel.exchangeLoadingData.postValue(false)
                    // 2. 取数据
                    viewModel.launch(
                        ExchangeListRepository(),
                        LoadExchangeListContinuation(viewModel),
                        LoadExchangeListErrorHandler(),
                        LoadExchangeListSuccessHandler(viewModel)
                    )
                }))

        }
        // A null tab does nothing here, so the explicit branch keeps setCurrentItem from being
        // called at all.
        when(tabName){
            null->{}
            "TAB_GOLD" ->{
                binding.banner.setCurrentItem(1)
            }
            else->{
                binding.banner.setCurrentItem(0)
            }
        }
        //监听兑换成功通知
        LiveEventBus.get<Boolean>(ExchangeEvent.event.hashCode().toString())
            .observe(this, LiveEventObserver(this, 5))

        binding.banner.setBannerGalleryEffect(30, 10)
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page change requests records for the new page index, using the same mapping as
            // loadData.
            override fun onPageSelected(position: Int) {
                viewModel.loadRecords(position)
            }

        })

    }


    /** The coin cards, one page per coin type. */
    @Suppress("UNCHECKED_CAST")
    private val ContentBinding.banner
        get() = emptyBinding.second as Banner<WalletCoinInfo, WalletGalleryAdapter>

    /**
     * Each observer is bound to this activity's lifecycle, so LiveData delivers only while the
     * activity is active and removes the observers on destroy.
     */
    override fun observeData() {
        super.observeData()
        viewModel.message.observe(this, LiveEventObserver(this, 0))
        viewModel.recordItems.observe(this, LiveEventObserver(this, 1))
        viewModel.exchangeData.observe(this, LiveEventObserver(this, 2))
        viewModel.exchangeLoadingData.observe(this, LiveEventObserver(this, 3))
        viewModel.balance.observe(this, LiveEventObserver(this, 4))
    }
}
