/*
 * Tests the player provider fetched from the router path. Setup brings the app up, gives
 * PlayerHolder its application and sets it up, then signs in as a guest by skipping the login
 * page, so requests carry a token. The one test saves a last play into PlayerPrefs and calls
 * startFm, then checks that the chapter cache holds those chapters with the saved one current. It
 * then passes an open chapter and a locked chapter to setFmCallback and reads which activity each
 * call starts, once as a guest and once as a non-anonymous user.
 */
package com.norronex.fm

import android.os.Looper
import app.auth3.UserInfoManager
import app.kvstore.PlayerPrefs
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.login.activity.LoginActivity
import com.norronex.router.provider.IFmProvider
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import start.appInitSteps

/** The player entry other parts reach through the router: FmProvider at /fm/provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FmProviderTest {

    @Before
    fun start() {
        appInitSteps()
        PlayerHolder.application = RuntimeEnvironment.getApplication()
        PlayerHolder.dispatcher = null
        PlayerHolder.setup()
        // The page is marked as not the root of its task before setup runs, so it is created in
        // that state.
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val page = controller.setup().get()
        page.vb.tvSkip.performClick()
        // Polls for up to 10 seconds, idling the main looper each turn so the sign-in's posted
        // work runs, until the page finishes and a token exists.
        val end = System.currentTimeMillis() + 10_000
        while (!(page.isFinishing && UserInfoManager.hasToken()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the token is asserted after the loop, so a page still open at the deadline does not
        // fail setup by itself.
        assertTrue(UserInfoManager.hasToken())
    }

    /**
     * Each call removes the next started intent from the application's queue and returns null once
     * it is empty, so every call consumes one start.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun providerRestoresTheLastPlayAndSendsALockedChapterToItsUnlockPage() {
        // The cast throws if the object registered at this path does not implement IFmProvider.
        val provider = ARouter.getInstance().build("/fm/provider").navigation() as IFmProvider
        val detail = runBlocking { GetCollectionDetail().apply { req.collectionId = 2001 }.request() }.data!!
        val chapters = detail.chapters!!
        // Both lookups throw if collection 2001 has no locked chapter or no open one, so the test
        // needs a detail that holds both kinds.
        val locked = chapters.first { it.isLocked }
        val open = chapters.first { !it.isLocked }

        // The last play is restored into the player: its chapters and the current one.
        PlayerPrefs.setLastPlayBook(JsonHelper.toJson(detail.collection))
        PlayerPrefs.setLastPlayChapters(JsonHelper.toJson(chapters))
        // The current chapter is chapters[1] rather than the first, so the assertion below shows
        // it comes from the saved chapter info and not from the head of the list.
        PlayerPrefs.setLastPlayChapterInfo(JsonHelper.toJson(chapters[1]))
        // The assertions follow with no wait, so the test expects the cache to be filled by the
        // time startFm returns.
        provider.startFm()
        val cache = PlayerHolder.chapterCache!!
        assertEquals(chapters.map { it.chapterId }, cache.getChapterIndexer())
        assertEquals(chapters[1].chapterId, cache.getCurrentChapter()!!.chapterId)

        // A guest is sent to the sign-in unlock dialog, a signed-in user to the unlock page, and an
        // open chapter goes nowhere.
        while (nextStarted() != null) Unit
        provider.setFmCallback(open)
        assertNull(nextStarted())
        provider.setFmCallback(locked)
        val dialog = nextStarted()
        assertEquals(FmUnLoginUnlockDialogActivity::class.java.name, dialog.component!!.className)
        assertEquals(locked.chapterId, dialog.getParcelableExtra<app.data.model.SfmChapter>("chapter")!!.chapterId)
        // A copy with anonymous set to false makes the same session count as signed in, so the
        // same locked chapter now goes to the unlock page.
        UserInfoManager.currentUser = UserInfoManager.getUser()!!.copy(anonymous = false)
        provider.setFmCallback(locked)
        assertEquals(FmUnlockActivity::class.java.name, nextStarted().component!!.className)
    }
}
