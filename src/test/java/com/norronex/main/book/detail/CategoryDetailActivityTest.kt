/*
 * Opens the category pages through their ARouter routes and checks them against data fetched
 * first, straight from BookCategoryRepository. The first test routes to the category detail
 * activity with the first tag's id, then builds that activity from the intent the route started.
 * It compares the books in its TagDetailFragment, then the rendered text, then the toolbar title.
 * The second test adds the category tab fragment to a bare host activity and waits for its child
 * detail fragment to load books.
 */
package com.norronex.main.book.detail

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.auth3.RequestInfoProvider
import app.binding.CategoryDetailBinding
import app.book.BookFragment
import app.bookdetail.observers.CollectionItemDelegate
import app.bookdetail.observers.TagDetailFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.main.book.BookCategoryRepository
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

/** Books by category (/find/CategoryDetailActivity) and the category tab (/book/BookFragment), from GET /collection/books. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CategoryDetailActivityTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // MMKV must be initialized before any code reads storage through it, so this comes before
        // freshStart.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
    }

    /**
     * Collects the text of every TextView in the tree, depth first. For example, a layout holding
     * a title TextView and a nested group with one more gives both strings. Views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCategoryShowsItsBooksUnderItsName() {
        // The expected books come from the repository before the page opens, so the page must
        // match what the server returns for the same tag.
        val tag = runBlocking { BookCategoryRepository(null).request() }.data!!.tags!!.first()
        val expected = runBlocking { BookCategoryRepository(tag.tagId).request() }.data!!.collections!!
        val app = RuntimeEnvironment.getApplication() as Application
        ARouter.getInstance().build("/find/CategoryDetailActivity").withLong("key_category_id", tag.tagId!!).navigation(app)
        // The route starts the activity on the application, and the intent is taken from there;
        // requireNotNull fails if routing started nothing.
        val page = Robolectric.buildActivity(CategoryDetailActivity::class.java, requireNotNull(shadowOf(app).nextStartedActivity)).setup().get()

        val books = page.supportFragmentManager.fragments.filterIsInstance<TagDetailFragment>().first()
        waitFor { books.adapter.items.any { it is CollectionItemDelegate.CollectionItem } }
        val shown = books.adapter.items.filterIsInstance<CollectionItemDelegate.CollectionItem>().map { it.collection.collectionId }
        // Only the first expected.size items are compared, so the adapter may hold more rows after
        // them.
        assertEquals(expected.map { it.collectionId }, shown.take(expected.size))
        waitFor { texts(books.requireView()).contains(expected.first().title) }
        // The toolbar title arrives asynchronously and must equal the tag's name.
        waitFor { (page.binding as CategoryDetailBinding).toolbar.title.toString() == tag.tagName }
    }

    @Test
    fun theCategoryTabShowsTheSelectedCategorysBooks() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/book/BookFragment").navigation() as BookFragment
        // commitNow attaches the fragment synchronously, so the waits below start with it already
        // added.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        waitFor { tab.categoryAdapter.itemCount > 0 }
        // The detail fragment is looked up by the tag "tag_detail" only once the tab has added it.
        waitFor { tab.childFragmentManager.findFragmentByTag("tag_detail") != null }
        val detail = tab.childFragmentManager.findFragmentByTag("tag_detail") as TagDetailFragment
        waitFor { detail.adapter.items.any { it is CollectionItemDelegate.CollectionItem } }
    }
}
