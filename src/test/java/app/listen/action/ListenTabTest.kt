/*
 * Tests the listen tab's screens for a guest against StandInSetting.server: the library fragment
 * with its subscribed collections, pull to refresh and weekly time header, plus the history and
 * likes pages with deletion from their bottom sheets. Each test seeds the backend through the
 * app's own request classes, opens the screen through ARouter and waits for the adapter to show
 * the seeded row. It then acts through the row's menu and confirms the change by querying the
 * matching repository directly. start repeats the app init these screens need and signs in a guest
 * before every test.
 */
package app.listen.action

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.download.ui.ChapterHistoryDelegate
import app.download.ui.CollectionAdapter
import app.download.ui.FragmentHeaderAdapter
import app.download.ui.LikeItemDelegate
import app.kvstore.UserSession
import app.util.AppResources
import app.util.TimeFormatter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.facebook.internal.FacebookInitProvider
import com.norronex.fm.data.LikeChapter
import com.norronex.fm.data.ReportPlayTimeAndStatus
import com.norronex.fm.data.SubscribeCollection
import com.norronex.listen.repository.HistoryRepository
import com.norronex.listen.repository.LikeRepository
import com.norronex.listen.repository.ListenMyLibraryRepository
import com.norronex.listen.ui.HistoryActivity
import com.norronex.listen.ui.LikeActivity
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import fm.kaka.android.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import router.RouteTables
import start.StandInSetting
import start.waitFor
import start.signInThroughSkip

/** The listen tab: library, weekly listening time, history and likes of a guest, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ListenTabTest {

    @Before
    fun start() {
        // Hands the server's base URL to StandInSetting first, so the init steps below already see
        // it.
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // StarFMApplication's init steps that these screens need (that class does not build yet).
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        Aria.init(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        // The session is cleared so that no user from an earlier test is still set when the skip
        // sign-in runs.
        UserSession.currentUserId = ""
        UserSession.setUser(null)
        signInThroughSkip()
    }

    /** Opens a route of the listen tab through the app's router, as the tab's header does. */
    private fun <T : Activity> open(route: String): T {
        // The current test's application: ARouter keeps the context of its first init.
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // The started intent is taken once and kept across rounds, because reading
        // nextStartedActivity removes it from the queue.
        waitFor { intent = intent ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openLibrary(): ListenFragment {
        // Called without a context, navigation on a fragment route returns the fragment instance
        // instead of starting anything.
        val fragment = ARouter.getInstance().build("/listen/ui/ListenFragment").navigation() as ListenFragment
        // A bare host activity holds the fragment in its content view.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Clicks a view of the bottom sheet the last tap opened. */
    private fun clickInSheet(id: Int) {
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        sheet.getCustomView().findViewById<TextView>(id).performClick()
    }

    @Test
    fun libraryListsSubscribedCollectionsAndUnsubscribesFromTheMenu() {
        // Subscribes to collection 2001 before the fragment loads, so the first load already
        // includes it.
        runBlocking { SubscribeCollection().apply { req.collectionId = 2001 }.request() }
        val fragment = openLibrary()
        waitFor { fragment.adapter.items.any { it is CollectionAdapter.CollectionModel } }
        val row = fragment.adapter.items.filterIsInstance<CollectionAdapter.CollectionModel>().single()
        assertEquals(2001L, row.collection.collectionId)

        // The row's menu opens as a bottom sheet, and its remove action unsubscribes from the
        // collection.
        fragment.adapter.viewListener!!.onViewMode(fragment.requireView(), row)
        clickInSheet(R.id.tv_remove_from_library)
        waitFor { fragment.adapter.items.none { it is CollectionAdapter.CollectionModel } }
        // The repository call shows that the backend lost the subscription too, not only the list.
        assertTrue(runBlocking { ListenMyLibraryRepository().request() }.data?.collections.isNullOrEmpty())
    }

    @Test
    fun theLibraryListFillsTheTabAndAPullReloadsIt() {
        val fragment = openLibrary()
        val list = fragment.binding.recyclerView
        // The first load done, the header row (weekly time; downloads, history, likes) is laid out in the list.
        waitFor { fragment.viewModel.loadingData.value == false && list.height > 0 && list.childCount > 0 }
        // The subscription is added only after the first load, so a collection row can only come
        // from the reload.
        runBlocking { SubscribeCollection().apply { req.collectionId = 2001 }.request() }
        // A pull ends in the listener the tab set (the spinner's animation calls it, which needs drawn frames).
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(fragment.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { fragment.adapter.items.any { it is CollectionAdapter.CollectionModel } }
    }

    @Test
    fun weeklyListeningTimeShowsInTheLibraryHeader() {
        runBlocking {
            ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001; req.status = 3 }.request()
            // The pause puts more than one second between the two reports of the same chapter.
            Thread.sleep(1_100)
            ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001; req.status = 2 }.request()
        }
        val fragment = openLibrary()
        waitFor { fragment.viewModel.weekDuration > 0 }
        // The expected text is built with the same string resource and formatter from the view
        // model's own duration, so the check holds whatever that duration is.
        val expected = AppResources.getFormattedString(
            R.string.listening_this_week, TimeFormatter.formatDuration(fragment.viewModel.weekDuration))
        // singleOrNull gives null while the header row is missing or appears more than once, so
        // the wait keeps going.
        waitFor { fragment.adapter.items.filterIsInstance<FragmentHeaderAdapter.FragmentHeaderModel>().singleOrNull()?.duration == expected }
    }

    @Test
    fun historyListsPlayedChaptersAndDeletesOne() {
        runBlocking { ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001 }.request() }
        val page = open<HistoryActivity>("/listen/ui/HistoryActivity")
        waitFor { page.adapter.items.any { it is ChapterHistoryDelegate.ChapterHistoryModel } }
        val row = page.adapter.items.filterIsInstance<ChapterHistoryDelegate.ChapterHistoryModel>().single()
        assertEquals(30011L, row.chapter.chapterId)

        // onViewSelect opens the row's bottom sheet, whose delete view removes the chapter from
        // history.
        page.adapter.listener!!.onViewSelect(page.window.decorView, row)
        clickInSheet(R.id.tv_delete)
        // The last row gone, the page shows its empty state over the list.
        waitFor { page.viewModel.items.value!!.none { it is ChapterHistoryDelegate.ChapterHistoryModel } }
        // The backend's history no longer lists the chapter either.
        assertTrue(runBlocking { HistoryRepository().request() }.data?.chapters.isNullOrEmpty())
    }

    @Test
    fun likesListLikedChaptersAndCancelsALike() {
        // Likes chapter 30011 so that the likes page has a row to show.
        runBlocking { LikeChapter().apply { req.chapterId = 30011 }.request() }
        val page = open<LikeActivity>("/listen/ui/LikeActivity")
        waitFor { page.adapter.items.any { it is LikeItemDelegate.LikeItemModel } }
        val row = page.adapter.items.filterIsInstance<LikeItemDelegate.LikeItemModel>().single()
        assertEquals(30011L, row.chapter.chapterId)

        // onViewTap opens the row's bottom sheet, whose delete view cancels the like.
        page.adapter.listener!!.onViewTap(page.window.decorView, row)
        clickInSheet(R.id.tv_delete)
        waitFor { page.viewModel.items.value!!.none { it is LikeItemDelegate.LikeItemModel } }
        // As with history, the backend's list of likes is checked as well.
        assertTrue(runBlocking { LikeRepository().request() }.data?.chapters.isNullOrEmpty())
    }
}
