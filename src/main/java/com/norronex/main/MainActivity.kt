package com.norronex.main

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.binding.DrawerLayoutBinding
import app.data.model.InvitationInfo
import app.main.MainEventObserver
import app.main.promo.ListenTaskViewModel
import app.main.promo.MainViewModel
import router.Router
import app.router.SchemeRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norronex.data.event.BookCircleEvent
import com.norronex.data.event.DeepLinkChannelEvent
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.LogoutEvent
import com.norronex.data.event.MainTabEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.toolkit.bus.MLiveEventBus
import ui.redpoint.RedPointStore

/**
 * The main screen: bottom tabs (find, task, listen) over a pager, the mine panel in a side drawer,
 * and the floating listen-task progress. The tabs are built by MainEventObserver once the login
 * check succeeds. Extras: "deeplink" (a scheme link opened on top), "tabid" (the tab to show),
 * "channelid" (a find channel), "invite_info" (an invitation to show) and "added_value".
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<DrawerLayoutBinding>() {

    /** Pages of the bottom tabs, in order; MainPagerAdapter and the tab mediator read it. */
    var tabs: ArrayList<TabItem> = arrayListOf()

    /** Set once this screen opened an invitation dialog; the promote popup then stays back. */
    var invitationShown = false

    val mainViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    /** Shared with the task tab, which reads the same listen task. */
    val listenViewModel: ListenTaskViewModel by lazy { ViewModelProvider(this)[ListenTaskViewModel::class.java] }

    /** Tab, page or channel asked for by the intent, applied once the tabs exist. */
    private var pendingTabId: String? = null
    private var pendingChannelId: String? = null
    private var pendingAddedValue: String? = null

    inner class TabItem(val id: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
        fun createFragment(): Fragment {
            val path = when (id) {
                "find" -> "/find/MainFragment"
                "task" -> "/task/TaskFragment"
                "listen" -> "/listen/ui/ListenFragment"
                else -> "/mine/MineFragment"
            }
            return Router.getInstance().build(path).navigation() as Fragment
        }
    }

    /** Position of the tab with this id, -1 when there is none. */
    fun indexOfTab(id: String?): Int = tabs.indexOfFirst { it.id == id }

    override fun createViewBinding() = DrawerLayoutBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.contentLayout.setOnClickListener {
            listenViewModel.claimListenTask(false)
        }
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        applyPendingTab()
    }

    override fun observeData() {
        mainViewModel.loginResult.observe(this, MainEventObserver(this, 0))
        // Registered after the observer that builds the tabs, so the tabs exist when it runs.
        mainViewModel.loginResult.observe(this) { loggedIn ->
            if (loggedIn == true) applyPendingTab()
        }
        LiveEventBus.get<Any>(LoginEvent.event.hashCode().toString()).observe(this, MainEventObserver(this, 1))
        listenViewModel.assignmentAvailable.observe(this, MainEventObserver(this, 2))
        listenViewModel.finishedAssignment.observe(this, MainEventObserver(this, 3))
        listenViewModel.mergedProgress.observe(this, MainEventObserver(this, 4))
        listenViewModel.formattedDuration.observe(this, MainEventObserver(this, 5))
        RedPointStore.redPointText.observe(this, MainEventObserver(this, 6))
        mainViewModel.promotePop.observe(this, MainEventObserver(this, 7))
        LiveEventBus.get<Any>(ShowDrawerEvent.event.hashCode().toString()).observe(this, MainEventObserver(this, 8))
        LiveEventBus.get<Any>(MainTabEvent.event.hashCode().toString()).observe(this, MainEventObserver(this, 9))
        LiveEventBus.get<Any>(LogoutEvent.event.hashCode().toString()).observe(this, MainEventObserver(this, 10))
    }

    override fun loadData() {
        mainViewModel.getRedPointMessage()
        mainViewModel.getPromotePop()
    }

    private fun handleIntent(intent: Intent) {
        pendingTabId = intent.getStringExtra("tabid")?.takeIf { it.isNotEmpty() }
        pendingChannelId = intent.getStringExtra("channelid")?.takeIf { it.isNotEmpty() }
        pendingAddedValue = intent.getStringExtra("added_value")
        intent.getParcelableExtra<InvitationInfo>("invite_info")?.let { invite ->
            invitationShown = true
            Router.getInstance().build("/main/InvitationDialogActivity")
                .withParcelable("invite_info", invite)
                .navigation()
        }
        val deeplink = intent.getStringExtra("deeplink")
        if (!deeplink.isNullOrEmpty()) {
            SchemeRouter.handleSchema(deeplink)
        }
    }

    private fun applyPendingTab() {
        val index = indexOfTab(pendingTabId)
        if (index < 0) return
        binding.mainTabs.getTabAt(index)?.select()
        pendingChannelId?.let {
            MLiveEventBus.get<DeepLinkChannelEvent>(DeepLinkChannelEvent.event).post(DeepLinkChannelEvent(it))
        }
        if (pendingAddedValue == "BOOK_CIRCLE") {
            LiveEventBus.get<BookCircleEvent>(BookCircleEvent.event.hashCode().toString()).post(BookCircleEvent(true))
        }
        pendingTabId = null
        pendingChannelId = null
        pendingAddedValue = null
    }
}
