package com.norronex.fm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.data.model.Collection2
import app.kvstore.UserSession
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.internal.FacebookInitProvider
import com.norronex.fm.data.ChapterPreUnlock
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.login.activity.LoginActivity
import com.norronex.mine.WalletBalanceRepository
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import databinding.GiftBinding
import gift.GiftDialogFragment
import kotlinx.coroutines.runBlocking
import network.RequestInfoHolder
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

/** Unlocking a chapter with coins and sending a gift, as a guest, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UnlockAndGiftTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        ARouter.init(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        UserSession.currentUserId = ""
        UserSession.setUser(null)
        PlayerHolder.application = RuntimeEnvironment.getApplication()
        PlayerHolder.dispatcher = null
        PlayerHolder.setup()
        signInAsGuest()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun signInAsGuest() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val page = controller.setup().get()
        page.vb.tvSkip.performClick()
        waitFor { page.isFinishing && UserInfoManager.hasToken() }
    }

    private fun detail() = runBlocking {
        GetCollectionDetail().apply { req.collectionId = 2001 }.request().data!!
    }

    private fun silver() = runBlocking { WalletBalanceRepository().request() }.data!!.silver!!.toLong()

    private fun openUnlock(chapterId: Long): FmUnlockActivity {
        val chapter = detail().chapters!!.first { it.chapterId == chapterId }
        PlayerHolder.chapterCache!!.addChapters(listOf(chapter))
        val intent = Intent(RuntimeEnvironment.getApplication(), FmUnlockActivity::class.java).putExtra("chapter", chapter)
        val page = Robolectric.buildActivity(FmUnlockActivity::class.java, intent).setup().get()
        waitFor { page.preUnlockInfo != null }
        return page
    }

    @Test
    fun unlockWithCoinsUnlocksTheChapterInThePlayer() {
        val before = silver()
        val page = openUnlock(30013)
        assertEquals("5", page.binding.tvCostNum.text.toString().filter { it.isDigit() })

        page.binding.tvUnlock.performClick()
        waitFor { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertFalse(PlayerHolder.chapterCache!!.getChapter(30013)!!.isLocked)
        assertEquals(before - 5, silver())
        val pre = runBlocking { ChapterPreUnlock().apply { req.chapterId = 30013 }.request().data!! }
        assertFalse(pre.skuList!!.flatMap { it.chapterIds!! }.contains(30013L))
    }

    @Test
    fun giftIsSentAndTooDearAGiftSendsNothing() {
        val collection: Collection2 = detail().collection!!
        // The dialog reads its host's page name, so a screen of the app hosts it.
        val host = openUnlock(30014)
        val dialog = GiftDialogFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("collection", collection) }
        }
        host.supportFragmentManager.beginTransaction().add(dialog, "gift").commitNow()
        val binding = dialog.binding as GiftBinding
        waitFor { dialog.viewModel.preGift != null }
        val before = silver()
        assertEquals(before.toString(), binding.tvBalance.text.toString())

        // The first gift (10 silver) is selected.
        binding.tvSend.performClick()
        waitFor { binding.tvBalance.text.toString() == (before - 10).toString() }
        assertEquals(before - 10, silver())

        // The second gift costs 50 silver, more than the guest holds: nothing is sent.
        dialog.viewModel.selectedPosition = 1
        dialog.viewModel.updateSelection(dialog.viewModel.preGift)
        waitFor { dialog.cost == 50 }
        binding.tvSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before - 10, silver())
    }
}
