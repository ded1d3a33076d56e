/*
 * Checks that opening the rank route with type weekly_ranking lands on the weekly tab. That tab's
 * list must hold the collections BookRankRepository returns for weekly, in the same order. The
 * expected list is fetched directly first. The activity is then started through ARouter and built
 * from the intent the shadow application captured. waitFor then polls until the nested
 * BookRankFragment for weekly is resumed and has loaded its rows.
 */
package com.norronex.main.ranking

import android.app.Application
import android.os.Looper
import app.auth3.RequestInfoProvider
import app.rank2.BookRankFragment
import app.rank2.CollectionRankAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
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
import router.RouteTables
import start.StandInSetting
import start.waitFor

/** Rankings (/book/RankActivity): the tab the "type" extra names shows that period's ranking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookRankActivityTest {

    @Before
    fun start() {
        // Setup order: point the client at StandInSetting.server's base URL, initialise MMKV,
        // install a RequestInfoProvider, then call freshStart.
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
    }

    @Test
    fun theWeeklyTabShowsTheWeeklyRanking() {
        // Fetched outside the UI so the assertion compares against whatever the server returns for
        // weekly, not a fixed list.
        val expected = runBlocking { BookRankRepository("weekly", 100).request() }.data!!.collections!!
        val app = RuntimeEnvironment.getApplication() as Application
        ARouter.getInstance().build("/book/RankActivity").withString("type", "weekly_ranking").navigation(app)
        val page = Robolectric.buildActivity(BookRankActivity::class.java, requireNotNull(shadowOf(app).nextStartedActivity)).setup().get()

        waitFor {
            // The rank fragments sit one level down, in the child fragment managers of the
            // activity's fragments. The route's weekly_ranking has to end up as a fragment whose
            // type argument is weekly.
            page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<BookRankFragment>().any { it.isResumed && it.arguments?.getString("type") == "weekly" }
        }
        val weekly = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookRankFragment>().first { it.arguments?.getString("type") == "weekly" }
        // The adapter can hold rows of other types, so the wait is for at least one CollectionItem
        // and only those rows are compared.
        waitFor { weekly.adapter.items.any { it is CollectionRankAdapter.CollectionItem } }
        assertEquals(expected.map { it.collectionId },
            weekly.adapter.items.filterIsInstance<CollectionRankAdapter.CollectionItem>().map { it.collection.collectionId })
    }
}
