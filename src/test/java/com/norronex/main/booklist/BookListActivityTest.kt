/*
 * Opens a book list through the /book/ListActivity route and checks it against the home feed
 * module that links to it. open builds the route, adds the list id only when one is given, and
 * builds BookListActivity from the intent it started. One test compares the list's books, rendered
 * text and toolbar title with the module; the other opens the route with no id and expects the
 * fragment's error and no book rows.
 */
package com.norronex.main.booklist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth3.RequestInfoProvider
import app.binding.CategoryDetailBinding
import app.booklist.BookListFragment
import app.booklist.BookListItemDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.main.find.model.FindRepository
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

/** A book list (/book/ListActivity) from GET /assemble/collections, as the home feed links it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookListActivityTest {

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
    }

    /**
     * Gathers the text of every TextView under the view, descending through each ViewGroup.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A null listId leaves the "listid" extra off the route, which is the case the missing-id test
     * relies on.
     */
    private fun open(listId: Long?): BookListActivity {
        val app = RuntimeEnvironment.getApplication() as Application
        val card = ARouter.getInstance().build("/book/ListActivity")
        if (listId != null) card.withLong("listid", listId)
        card.navigation(app)
        return Robolectric.buildActivity(BookListActivity::class.java, requireNotNull(shadowOf(app).nextStartedActivity)).setup().get()
    }

    @Test
    fun theListShowsItsBooksUnderItsTitle() {
        // The module of the first feed item of type 13 supplies both the list id and the expected
        // books.
        val module = runBlocking { FindRepository("recommend").request() }.data!!.first { it.itemType == 13 }.modules!!
        val page = open(module.redirect!!.substringAfter("listid=").toLong())

        val list = page.supportFragmentManager.fragments.filterIsInstance<BookListFragment>().first()
        waitFor { list.adapter.items.any { it is BookListItemDelegate.BookListItem } }
        // Unlike the category test, this compares the whole list, so extra book rows would fail
        // it.
        assertEquals(module.collections!!.map { it.collectionId },
            list.adapter.items.filterIsInstance<BookListItemDelegate.BookListItem>().map { it.collection.collectionId })
        waitFor { texts(list.requireView()).contains(module.collections!!.first().title) }
        waitFor { (page.binding as CategoryDetailBinding).toolbar.title.toString() == module.title }
    }

    @Test
    fun withoutAListIdNothingIsRequested() {
        val page = open(null)
        val list = page.supportFragmentManager.fragments.filterIsInstance<BookListFragment>().first()
        // A single idle is enough here, since nothing is waited on from the network.
        shadowOf(Looper.getMainLooper()).idle()
        // Without a list id, the view model reports "params error" and the adapter gets no book
        // rows.
        assertEquals("params error", list.viewModel.errorMessage.value)
        assertTrue(list.adapter.items.none { it is BookListItemDelegate.BookListItem })
    }
}
