/*
 * Tests the mine tab as a guest. The first test hosts MineFragment in a bare AppCompatActivity. It
 * checks the wallet balance against WalletBalanceRepository, the login link, the user's name and
 * avatar, and that a name saved in EditPersonActivity reaches the header. The second test reports
 * a short play session and reads the week's duration. It then opens the side drawer from
 * MainFragment's menu icon and checks the panel's duration text and book link. runFrames draws the
 * decor view every 16 ms of looper time so the drawer animation can finish.
 */
package com.norronex.mine2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import app.view.FormBinding
import com.norronex.edit.EditPersonActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import app.auth3.UserInfoManager
import app.main.MainFragment
import app.util.AppResources
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.data.ReportPlayTimeAndStatus
import com.norronex.infrastructure.common.repository.WeekDurationRepository
import com.norronex.login.activity.LoginActivity
import com.norronex.main.MainActivity
import com.norronex.mine.WalletBalanceRepository
import com.norronex.toolkit.App
import fm.kaka.android.R
import kotlinx.coroutines.runBlocking
import layout.MineBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting
import start.waitFor
import start.signInThroughSkip
import java.time.Duration
import start.appInitSteps

/** The mine tab, opened by a guest signed in through the login page's skip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MineFragmentTest {

    @Before
    fun start() {
        appInitSteps()
    }

    @Test
    fun guestSeesTheirNameAndPhotoTheWalletBalanceAndTheLoginLink() {
        signInThroughSkip()
        // Read directly, so the expected balance is whatever the server holds for this guest.
        val silver = runBlocking { WalletBalanceRepository().request() }.data!!.silver!!.toString()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment at once, so its binding exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding<MineBinding>()

        // Waits until the balance request has filled the wallet row.
        waitFor { binding.tabWallet.language == silver }
        assertEquals(View.VISIBLE, binding.mineTvUnlogin.visibility)
        // The header shows the user's name and photo; a name saved on the edit page shows there too.
        assertEquals(UserInfoManager.getUser()!!.nickname, binding.tvNickname.text.toString())
        waitFor { binding.ivAvatar.drawable is BitmapDrawable }
        // Beside them, the edit button shows its art.
        assertNotNull(binding.ivEdit.drawable)
        // The edit page is built on its own, not opened from the mine tab. The header has to pick
        // up the saved name through state shared between the two screens.
        val edit = Robolectric.buildActivity(EditPersonActivity::class.java).setup().get()
        (edit.binding as FormBinding).etUsername.setText("Quiet Reader")
        (edit.binding as FormBinding).tvSave.performClick()
        waitFor { binding.tvNickname.text.toString() == "Quiet Reader" }
        // The rows and the link read their words from the layout.
        assertEquals(host.getString(R.string.mine_my_wallet), binding.tabWallet.title)
        assertEquals(host.getString(R.string.mine_login), binding.mineTvUnlogin.text.toString())
    }

    /** Runs the main looper and the clock for [millis], drawing the window every 16 ms as a device's
     *  display does (Robolectric draws no frames, and a drawer settles only while drawn). */
    private fun runFrames(activity: Activity, millis: Long) {
        val root = activity.window.decorView
        // The canvas is a bitmap the size of the decor view. The activity must already be laid
        // out, since createBitmap rejects a zero width or height.
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // 1000 ms gives 62 frames (1000 / 16 = 62.5); the remainder under 16 ms is dropped.
        repeat((millis / 16).toInt()) {
            root.draw(frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    @Test
    fun theFindTabsMenuIconOpensThePanelWithTheWeeksListeningTimeAndTheSideLink() {
        signInThroughSkip()
        runBlocking {
            // Reports status 3, waits 1.1 seconds, then reports status 2 for the same chapter and
            // collection. The week's duration read next is expected to include this span.
            ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001; req.status = 3 }.request()
            Thread.sleep(1_100)
            ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001; req.status = 2 }.request()
        }
        val seconds = runBlocking { WeekDurationRepository().request() }.data!!.duration!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.fragments.any { it is MainFragment && it.view != null } }
        // single() fails unless MainActivity holds exactly one MainFragment.
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().binding.ivTitleMenu.performClick()
        runFrames(main, 1000)
        // Checked only after runFrames, since the drawer reports open only once its animation has
        // run.
        assertTrue(main.binding.secondaryDrawer.isDrawerOpen(GravityCompat.START))

        val panel = main.supportFragmentManager.findFragmentByTag("mine") as MineFragment
        // Expected text: the resource label, a full-width colon, then the seconds formatted by
        // AppTimeUtils.formatWeekSecond.
        val duration = AppResources.getString(R.string.sp_key_mine_play_duration) + "：" + AppTimeUtils.formatWeekSecond(seconds)
        waitFor { panel.binding<MineBinding>().tvMinePlayDuration.text.toString() == duration }
        waitFor { panel.mineViewModel.bookLinkUrl.value == StandInSetting.server.baseUrl + "/web/book-circle" }
    }
}
