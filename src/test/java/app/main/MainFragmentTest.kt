/*
 * Drives the home screen in Robolectric. Each test creates MainFragment through its ARouter path
 * and adds it to a bare AppCompatActivity with commitNow, so its views exist when the call
 * returns. It then polls with waitFor until the child ChannelFragment and its adapter rows have
 * loaded from the server set up in start. Robolectric records the activities that taps start
 * instead of launching them, so taps are checked through those recorded intents. The ranking test
 * builds its recorded intent into a BookRankActivity itself.
 */
package app.main

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth3.RequestInfoProvider
import app.find.collection.BannersDelegate
import app.find.collection.BookListDelegate
import app.find.collection.FindCollectionSoloAdapter
import app.find.collection.RankingListDelegate
import app.find.collection.RecommendListDelegate
import app.find.viewmodel.ChannelFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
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
import start.signInThroughSkip
import app.auth3.UserInfoManager
import ui.redpoint.RedPointStore
import app.rank2.BookRankFragment
import com.norronex.main.ranking.BookRankActivity
import fm.kaka.android.R

/** The home feed (/find/MainFragment): the channel tabs, the channel's feed from GET /home/items, a tap on a story. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainFragmentTest {

    @Before
    fun start() {
        // Points requests at the configured server before anything builds one.
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // MMKV has to be initialized before any of its instances are read, so this comes before
        // anything that reads stored values.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
    }

    /**
     * Flattens a view tree depth first, root included. A layout holding a TextView and a nested
     * group with one image yields four views. Whole rows are searched for a given text through
     * this.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun theRecommendChannelShowsItsFeedAndAStoryOpens() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cast fails if the route resolves to anything other than MainFragment.
        val main = ARouter.getInstance().build("/find/MainFragment").navigation() as MainFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()

        // The first tab's custom view carries the channel name; getTabAt and customView are forced
        // non-null with !!.
        val tab = main.binding.mainTabs.getTabAt(0)!!.customView!!.findViewById<TextView>(fm.kaka.android.R.id.tv_tab_name)
        assertEquals("Recommend", tab.text.toString())

        // The channel page is added later as a child fragment, so the test polls for it before
        // reading its adapter.
        waitFor { main.childFragmentManager.fragments.any { it is ChannelFragment } }
        val channel = main.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().first()
        waitFor { channel.adapter.items.isNotEmpty() }
        // Each feed section arrives as its own model class. Collecting the classes shows that all
        // five section kinds are present, but neither their order nor their count is checked.
        val kinds = channel.adapter.items.map { it.javaClass }
        assertTrue(kinds.containsAll(listOf(BannersDelegate.BannerList::class.java, FindCollectionSoloAdapter.CollectionItem::class.java,
            RecommendListDelegate.RecommendListModel::class.java, BookListDelegate.BookListModel::class.java,
            RankingListDelegate.RankingListModel::class.java)))

        // The picked story is the first row below the banners; tapping it opens its collection page.
        val solo = channel.adapter.items.filterIsInstance<FindCollectionSoloAdapter.CollectionItem>().first().items.first()
        val list = channel.binding.recyclerView
        // Rows bind only after layout, so the test waits until some view in the list shows the
        // picked story's title.
        waitFor { views(list).any { it is TextView && it.text.toString() == solo.title } }
        // Only the list's attached children are searched, so the story's row must be on screen.
        // The first child whose subtree holds the title is the one tapped.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).any { it is TextView && it.text.toString() == solo.title } }
        row.performClick()
        // nextStartedActivity pops the most recent intent that Robolectric recorded.
        val opened = shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity
        // The intent's bookid extra must equal the collection id of the picked item.
        assertEquals(solo.collectionId, opened.extras!!.getLong("bookid"))
    }

    @Test
    fun theMessageBadgeHidesWhenNothingIsUnread() {
        // Signs in as a guest, then marks that same user as not anonymous.
        signInThroughSkip()
        UserInfoManager.currentUser = UserInfoManager.getUser()!!.copy(anonymous = false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val main = ARouter.getInstance().build("/find/MainFragment").navigation() as MainFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()
        // Three unread messages make the badge visible. The count is set after the fragment is
        // attached, so the badge must follow the change.
        RedPointStore.setRedPointNum(3)
        assertEquals(View.VISIBLE, main.binding.tvRedPoint.visibility)

        // Opening the inbox clears the count: nothing unread, no badge.
        main.binding.ivNotification.performClick()
        assertEquals(View.GONE, main.binding.tvRedPoint.visibility)
    }

    @Test
    fun theWeeklyRankingCardsShowAllOpensTheWeeklyTab() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val main = ARouter.getInstance().build("/find/MainFragment").navigation() as MainFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()
        // As in the first test, the channel page and its ranking section are waited for before
        // use.
        waitFor { main.childFragmentManager.fragments.any { it is ChannelFragment } }
        val channel = main.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().first()
        waitFor { channel.adapter.items.any { it is RankingListDelegate.RankingListModel } }

        // The ranking strip, moved on to its second card.
        channel.binding.recyclerView.scrollToPosition(channel.adapter.items.indexOfFirst { it is RankingListDelegate.RankingListModel })
        // Scrolling the outer list binds the ranking section. Its inner RecyclerView only exists
        // once that row is laid out, so the test waits for it.
        waitFor { channel.binding.recyclerView.findViewById<RecyclerView>(R.id.vp_ranking) != null }
        // Moves the inner strip to its second card, index 1.
        channel.binding.recyclerView.findViewById<RecyclerView>(R.id.vp_ranking).scrollToPosition(1)
        waitFor { views(channel.binding.recyclerView).any { it is TextView && it.text.toString() == "Weekly" } }
        // Picks the ranking card whose own subtree shows "Weekly", so the Show all button on
        // another card is not the one tapped.
        val card = views(channel.binding.recyclerView).first { it.id == R.id.cl_ranking_item && views(it).any { v -> v is TextView && v.text.toString() == "Weekly" } }
        card.findViewById<View>(R.id.tv_show_all).performClick()

        // Builds the ranking page from the intent the tap recorded, so it opens with exactly the
        // extras the tap put in.
        val page = Robolectric.buildActivity(BookRankActivity::class.java, shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity).setup().get()
        // The ranking fragments sit one level down, as children of the page's fragments. The wait
        // ends once a resumed one has the type "weekly".
        waitFor {
            page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<BookRankFragment>().any { it.isResumed && it.arguments?.getString("type") == "weekly" }
        }
    }
}
