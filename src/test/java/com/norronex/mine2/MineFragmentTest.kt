package com.norronex.mine2

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.internal.FacebookInitProvider
import com.norronex.login.activity.LoginActivity
import com.norronex.mine.WalletBalanceRepository
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import kotlinx.coroutines.runBlocking
import layout.MineBinding
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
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
import start.waitFor
import start.signInThroughSkip

/** The mine tab, opened by a guest signed in through the login page's skip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MineFragmentTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // Three of StarFMApplication's init steps, as in LoginTest.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        UserSession.currentUserId = ""
        UserSession.setUser(null)
    }

    @Test
    fun guestSeesTheWalletBalanceAndTheLoginLink() {
        signInThroughSkip()
        val silver = runBlocking { WalletBalanceRepository().request() }.data!!.silver!!.toString()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding<MineBinding>()

        waitFor { binding.tabWallet.language == silver }
        assertEquals(View.VISIBLE, binding.mineTvUnlogin.visibility)
        // The rows and the link read their words from the layout.
        assertEquals(host.getString(R.string.mine_my_wallet), binding.tabWallet.title)
        assertEquals(host.getString(R.string.mine_login), binding.mineTvUnlogin.text.toString())
    }
}
