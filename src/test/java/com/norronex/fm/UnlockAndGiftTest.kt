/*
 * Exercises the coin unlock page, the gift dialog, the chapter like calls and the reward rank for
 * collection 2001, as a guest. Each test compares what a screen or view model shows with a direct
 * request for the collection detail, the wallet balance or the rank. Balances and lock states are
 * read before acting and checked as differences, because changes made by one test persist for the
 * next. Setup creates the player's chapter cache, which openUnlock and the unlock test rely on.
 */
package com.norronex.fm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth3.UserInfoManager
import app.data.model.Collection2
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.data.ChapterPreUnlock
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.GetCollectionRankDetail
import com.norronex.login.activity.LoginActivity
import com.norronex.mine.WalletBalanceRepository
import com.norronex.toolkit.App
import app.fm.adapter.RankItemDelegate
import app.fm.callbacks.FmRankFragment
import app.fm.callbacks.PlayerViewModel
import app.rank.RankDialogFragment
import com.norronex.fm.gift.SfmSendGift
import databinding.GiftBinding
import databinding.RankDetailBinding
import gift.GiftDialogFragment
import kotlinx.coroutines.runBlocking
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
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/**
 * Unlocking a chapter with coins, liking a chapter, sending a gift and the reward rank, as a guest,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UnlockAndGiftTest {

    @Before
    fun start() {
        appInitSteps()
        PlayerHolder.application = RuntimeEnvironment.getApplication()
        PlayerHolder.dispatcher = null
        PlayerHolder.setup()
        signInThroughSkip()
    }

    /**
     * Each call makes a fresh request, so after an unlock or a like it returns the backend's new
     * state.
     */
    private fun detail() = runBlocking {
        GetCollectionDetail().apply { req.collectionId = 2001 }.request().data!!
    }

    /**
     * Only the silver part of the balance is compared in these tests; the !! fails the test if the
     * wallet answer omits it.
     */
    private fun silver() = runBlocking { WalletBalanceRepository().request() }.data!!.silver!!.toLong()

    /**
     * The chapter is put into the player's cache before the page opens, so a test can later read
     * from the cache whether the unlock reached the player.
     */
    private fun openUnlock(chapterId: Long): FmUnlockActivity {
        val chapter = detail().chapters!!.first { it.chapterId == chapterId }
        PlayerHolder.chapterCache!!.addChapters(listOf(chapter))
        val intent = Intent(RuntimeEnvironment.getApplication(), FmUnlockActivity::class.java).putExtra("chapter", chapter)
        val page = Robolectric.buildActivity(FmUnlockActivity::class.java, intent).setup().get()
        // The page is returned only after its pre-unlock answer has loaded, so its cost and
        // buttons are ready for clicks.
        waitFor { page.preUnlockInfo != null }
        return page
    }

    /** The dialogs read their host's page name, so a screen of the app hosts them. */
    private fun host() = Robolectric.buildActivity(FmUnLoginUnlockDialogActivity::class.java).setup().get()

    @Test
    fun unlockWithCoinsUnlocksTheChapterInThePlayer() {
        // Every test acts as the device's one guest, so the chapter is the first one still locked.
        val chapterId = detail().chapters!!.first { it.isLocked }.chapterId
        // The first SKU's price is what the page shows before any option is picked; for example, a
        // cost text of "30 coins" filters down to "30".
        val price = runBlocking { ChapterPreUnlock().apply { req.chapterId = chapterId }.request() }.data!!.skuList!![0].price!!
        val before = silver()
        val page = openUnlock(chapterId)
        assertEquals(price.toString(), page.binding.tvCostNum.text.toString().filter { it.isDigit() })

        page.binding.tvUnlock.performClick()
        waitFor { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertFalse(PlayerHolder.chapterCache!!.getChapter(chapterId)!!.isLocked)
        // Silver falls by exactly that price: with 500 before and a price of 30, the wallet should
        // read 470.
        assertEquals(before - price, silver())
        assertFalse(detail().chapters!!.first { it.chapterId == chapterId }.isLocked)
    }

    @Test
    fun theUnlockPageOffersAnOptionForEachButtonAndAllUnlocksTheRest() {
        val locked = detail().chapters!!.filter { it.isLocked }
        val page = openUnlock(locked[0].chapterId)
        // All three options are clicked in turn; because every chapter ends up unlocked, the last
        // one picked is the one the unlock uses.
        page.binding.tvBuy10Ep.performClick()
        page.binding.tvBuy100Ep.performClick()
        page.binding.tvBuyAllEp.performClick()

        page.binding.tvUnlock.performClick()
        waitFor { page.isFinishing }
        assertTrue(detail().chapters!!.none { it.isLocked })
    }

    @Test
    fun giftIsSentAndTooDearAGiftSendsNothing() {
        val collection: Collection2 = detail().collection!!
        val host = host()
        val dialog = GiftDialogFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("collection", collection) }
        }
        host.supportFragmentManager.beginTransaction().add(dialog, "gift").commitNow()
        val binding = dialog.binding as GiftBinding
        val before = silver()
        // Waiting for the shown balance to match the wallet ensures the dialog has loaded before
        // Send is tapped.
        waitFor { binding.tvBalance.text.toString() == before.toString() }

        // The first gift (10 silver) is selected.
        binding.tvSend.performClick()
        // The shown balance and the stored balance both drop by 10; for example, 200 becomes 190.
        waitFor { binding.tvBalance.text.toString() == (before - 10).toString() }
        assertEquals(before - 10, silver())

        // The second gift, picked in the grid, costs 50 silver, more than the guest holds: nothing
        // is sent.
        waitFor { binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { dialog.cost == 50 }
        binding.tvSend.performClick()
        // Idling the main looper lets any send that was started finish before the balance is
        // checked as unchanged.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before - 10, silver())
    }

    @Test
    fun aGoldGiftDearerThanTheGoldBalanceOpensTheTaskTab() {
        val gold = runBlocking { WalletBalanceRepository().request() }.data!!.gold!!
        val dialog = GiftDialogFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("collection", detail().collection!!) }
        }
        host().supportFragmentManager.beginTransaction().add(dialog, "gift").commitNow()
        val binding = dialog.binding as GiftBinding
        // The third gift costs 5 gold, more than the guest's gold (none), though its silver would do.
        waitFor { binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // After the gold gift is picked, the balance line switches to the gold amount, so the
        // shown balance follows the picked gift's currency.
        waitFor { binding.tvBalance.text.toString() == gold.toString() }
        binding.tvSend.performClick()
        // With nothing started, nextStartedActivity is null and the test fails with an exception
        // rather than an assertion.
        assertEquals("task", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("tabid"))
    }

    @Test
    fun likeAndUnlikeAnswerWhatThePlayerCountsAsDone() {
        // The view model is created on its own, so these calls go straight to the backend with the
        // guest's token and chapter 30011 of collection 2001.
        val viewModel = PlayerViewModel()
        // The player screen flips its like icon only on these two answers.
        assertEquals("送出水吧", runBlocking { viewModel.like(UserInfoManager.getToken(), 30011) }.message)
        assertTrue(detail().chapters!!.first { it.chapterId == 30011L }.liked)
        assertEquals("刪除水吧", runBlocking { viewModel.unlike(UserInfoManager.getToken(), 30011) }.message)
        assertFalse(detail().chapters!!.first { it.chapterId == 30011L }.liked)
    }

    @Test
    fun rewardRankShowsTheGuestsVotes() {
        // The guest's row is found by matching the rank user's id to the token; a null list or a
        // missing row counts as 0 votes.
        val votes = { rank: List<GetCollectionRankDetail.RankItem>? ->
            rank.orEmpty().firstOrNull { it.user?.userId == UserInfoManager.getToken() }?.vote ?: 0
        }
        val before = votes(runBlocking { GetCollectionRankDetail().apply { req.collectionId = 2001 }.request() }.data?.items)
        // The first gift gives 1 vote.
        runBlocking { SfmSendGift().apply { req.collectionId = 2001; req.skuId = 1 }.request() }
        val host = host()
        val dialog = RankDialogFragment().apply {
            arguments = android.os.Bundle().apply { putLong("bookid", 2001) }
        }
        host.supportFragmentManager.beginTransaction().add(dialog, "rank").commitNow()
        val binding = dialog.binding as RankDetailBinding

        waitFor { dialog.rankAdapter.items.any { it is RankItemDelegate.RankItemModel } }
        val shown = dialog.rankAdapter.items.filterIsInstance<RankItemDelegate.RankItemModel>().map { it.rankDetail }
        // The votes shown must be one more than before, such as 0 before and 1 after.
        assertEquals(before + 1, votes(shown))
        waitFor { binding.rankValueText.text.isNotEmpty() }
    }

    @Test
    fun collectionRankTabListsTheVoters() {
        val voters = runBlocking { GetCollectionRankDetail().apply { req.collectionId = 2001 }.request() }
            .data!!.items!!.map { it.user?.userId }
        // The tab shares its view model with the collection page, which asks for the first page.
        val fragment = FmRankFragment()
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Hosted alone, with no collection page to ask for it, the tab's first page is requested
        // here.
        fragment.viewModel.getRankList(2001)

        waitFor { fragment.rankItems.isNotEmpty() }
        // The ids and their order must match the direct rank request.
        assertEquals(voters, fragment.rankItems.map { it.user?.userId })
    }
}
