package com.norronex.wallet

import android.content.Intent
import android.os.Looper
import app.auth3.UserInfoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import app.view.ContentBinding
import com.norronex.mine.WalletBalanceRepository
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import wallet.WalletCoinInfo
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/** The wallet page, opened by a guest through its route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MyWalletActivityTest {

    @Before
    fun signInAsGuest() {
        appInitSteps()
        signInThroughSkip()
    }

    @Test
    fun theCoinCardsShowTheBalance() {
        val balance = runBlocking { WalletBalanceRepository().request() }.data!!
        val page = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val banner = (page.binding as ContentBinding).emptyBinding.second as Banner<WalletCoinInfo, *>

        // The silver card comes first, the gold card second.
        waitFor { (banner.adapter.getData(0) as WalletCoinInfo).balance == balance.silver }
        assertEquals(balance.gold, (banner.adapter.getData(1) as WalletCoinInfo).balance)
    }

    @Test
    fun openedOnTheGoldTabTheGoldCardStaysWhenTheBalanceComes() {
        val balance = runBlocking { WalletBalanceRepository().request() }.data!!
        // The task tab's gold panel opens the wallet on its gold card.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyWalletActivity::class.java).putExtra("tab", "TAB_GOLD")
        val page = Robolectric.buildActivity(MyWalletActivity::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val banner = (page.binding as ContentBinding).emptyBinding.second as Banner<WalletCoinInfo, *>

        waitFor { (banner.adapter.getData(0) as WalletCoinInfo).balance == balance.silver }
        assertEquals(1, banner.currentItem)
    }

    @Test
    fun aCheckInIsListedAmongTheSilverRecords() {
        runBlocking { com.norronex.main.task.http.DailyCheckRepository().request() }
        val page = Robolectric.buildActivity(MyWalletActivity::class.java).setup().get()
        // The silver card is the first page, whose records list shows.
        waitFor { page.adapter.items.any { it is wallet.RecordModel && it.record.subject == "Daily check-in" } }
        // Its row is laid out where the user sees it (the list under the cards had no height).
        val row = page.adapter.items.indexOfFirst { it is wallet.RecordModel }
        waitFor { ((page.binding as ContentBinding).recyclerView.findViewHolderForAdapterPosition(row)?.itemView?.height ?: 0) > 0 }
    }
}
