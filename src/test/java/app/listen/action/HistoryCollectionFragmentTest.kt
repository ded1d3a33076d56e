/*
 * Tests HistoryCollectionFragment against StandInSetting.server. Each test hosts the fragment in a
 * bare AppCompatActivity whose intent carries a userId, then waits for the adapter's items to
 * include a given model type. The cases cover the owner's own collection row and its deletion from
 * the row menu, a visitor seeing that history grouped under a day title, and an unknown id that
 * gives the error placeholder.
 */
package app.listen.action

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.auth3.UserInfoManager
import app.download.ui.CollectionItemDelegate
import app.download.ui.CollectionTitleDelegate
import date.DateUtils
import app.download.ui.ListenHistoryEmptyDelegate
import app.kvstore.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.fm.data.ReportPlayTimeAndStatus
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import start.StandInSetting
import start.waitFor
import start.signInThroughSkip
import start.appInitSteps

/** A user's listening history by collection (the profile's history tab), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HistoryCollectionFragmentTest {

    @Before
    fun start() {
        // Runs the shared app init before each test; tests that need a sign-in do it themselves.
        appInitSteps()
    }

    @Test
    fun profileHistoryListsTheCollectionsTheUserPlayed() {
        signInThroughSkip()
        // Reports a play of chapter 30011 in collection 2001, so that this user's history holds
        // one collection.
        runBlocking { ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001 }.request() }

        // The profile page hosts the fragment and hands it the user's id.
        val intent = Intent().putExtra("userId", UserSession.currentUserId!!.toLong())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java, intent).setup().get()
        val fragment = HistoryCollectionFragment()
        // commitNow attaches the fragment synchronously, so its adapter exists before the wait
        // starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.adapter.items.any { it is CollectionItemDelegate.CollectionItemModel } }
        // single fails if the play turned into more than one collection row.
        val row = fragment.adapter.items.filterIsInstance<CollectionItemDelegate.CollectionItemModel>().single()
        assertEquals(2001L, row.chapter.collectionId)

        // The row's menu deletes the collection from the history.
        fragment.adapter.listener!!.onViewAction(fragment.requireView(), row)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<TextView>(fm.kaka.android.R.id.tv_delete).performClick()
        waitFor { fragment.adapter.items.none { it is CollectionItemDelegate.CollectionItemModel } }
    }

    @Test
    fun anotherUsersHistoryIsGroupedUnderTheDayTheyPlayed() {
        signInThroughSkip()
        runBlocking { ReportPlayTimeAndStatus().apply { req.chapterId = 30011; req.collectionId = 2001 }.request() }
        // The owner's id is saved before the session is cleared below.
        val owner = UserSession.currentUserId!!.toLong()
        // A visitor with no history of their own (no session) opens the owner's profile history.
        UserSession.oauthToken = ""
        UserSession.currentUserId = ""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java, Intent().putExtra("userId", owner)).setup().get()
        val fragment = HistoryCollectionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.adapter.items.any { it is CollectionTitleDelegate.CollectionTitleModel } }
        val day = fragment.adapter.items.filterIsInstance<CollectionTitleDelegate.CollectionTitleModel>().single().title
        // The title is today's date in DateUtils format 20, because the play was reported just
        // now.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis(), 20), day)
    }

    @Test
    fun anUnknownUserShowsTheErrorPlaceholderWithRetry() {
        // No user has id 0, so the stand-in refuses the request.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java, Intent().putExtra("userId", 0L)).setup().get()
        val fragment = HistoryCollectionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.adapter.items.any { it is ListenHistoryEmptyDelegate.EmptyStateModel } }
        // The placeholder is the only item and is marked as an error, which is the state that
        // offers a retry.
        assertTrue((fragment.adapter.items.single() as ListenHistoryEmptyDelegate.EmptyStateModel).hasError)
    }
}
