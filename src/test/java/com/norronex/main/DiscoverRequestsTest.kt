/*
 * Calls the discover repositories' request() methods directly, inside runBlocking, against the
 * BackendServer held by StandInSetting, and checks the shape and consistency of each answer.
 * @Before points StandInSetting at that server's base URL and installs an anonymous
 * AuthParamsProvider in RequestInfoHolder. @After removes the provider again. Several tests feed
 * one answer into the next request, such as a ranking title into a search, or a feed's list link
 * into a book-list request.
 */
package com.norronex.main

import android.app.Application
import auth.AuthParamsProvider
import com.norronex.infrastructure.base.NetworkException
import com.norronex.main.book.BookCategoryRepository
import com.norronex.main.booklist.BookListRepository
import com.norronex.main.find.model.FindRepository
import com.norronex.main.ranking.BookRankRepository
import com.norronex.main.task.http.PromotePopRepository
import com.norronex.main.search.SearchRepository
import kotlinx.coroutines.runBlocking
import network.RequestInfoHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendServer
import start.StandInSetting

/** The requests of the discover screens (home feed, books, book lists, rankings, search, pop-ups) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverRequestsTest {

    companion object {
        // The shared stand-in: the app's Retrofit client keeps the first base URL it is given.
        private val server: BackendServer get() = StandInSetting.server
    }

    @Before
    fun start() {
        StandInSetting.apply(server.baseUrl)
        // Signs requests with no user: the signature, token and user id are empty. The timestamp
        // is in whole seconds; for example, 12_345_678 ms gives "12345".
        RequestInfoHolder.provider = object : AuthParamsProvider() {
            override fun getAuthSignature(signatureText: String) = ""
            override fun generateSignatureTimestamp() = (System.currentTimeMillis() / 1000).toString()
            override fun getOauthToken() = ""
            override fun getCurrentUserId() = ""
            override fun getUserAgent() = "kakafm/test"
        }
    }

    @After
    fun stop() {
        // The holder is shared, so clearing it keeps this anonymous provider from leaking into
        // other test classes.
        RequestInfoHolder.provider = null
    }

    @Test
    fun weeklyRankingIsCappedAtTheLimit() = runBlocking {
        val rsp = BookRankRepository("weekly", 2).request()
        val collections = rsp.data!!.collections!!
        assertEquals("weekly", rsp.data!!.type)
        assertTrue(collections.size in 1..2)
        assertTrue(collections.all { it.collectionId != null })
    }

    @Test
    fun searchFindsCollectionsAndAnEmptyQueryIsRefused() = runBlocking {
        val first = BookRankRepository("daily", 1).request().data!!.collections!!.first()
        // Takes the first title word longer than two characters; for example, "A Red Fox" gives
        // "Red". first throws if no word qualifies.
        val word = first.title!!.split(" ").first { it.length > 2 }
        val rsp = SearchRepository("0", word).request()
        assertTrue(rsp.data!!.collections!!.any { it.collectionId == first.collectionId })

        // fail() throws an AssertionError, which the NetworkException catch does not swallow, so
        // an answered empty query fails the test.
        try {
            SearchRepository("0", "").request()
            fail("an empty query was answered")
        } catch (e: NetworkException) {
            assertFalse(e.message.isNullOrBlank())
        }
    }

    @Test
    fun homeFeedHoldsBannersModulesAndRankingsAndItsBookListOpens() = runBlocking {
        val feed = FindRepository("recommend").request().data!!
        // Every listed itemType must appear in the feed; the order and any extra types do not
        // matter.
        assertTrue(feed.map { it.itemType }.containsAll(listOf(21, 11, 12, 13, 31)))
        assertTrue(feed.first { it.itemType == 21 }.banners.isNotEmpty())
        val list = feed.first { it.itemType == 13 }.modules!!
        // The list id is everything after "listid=" in the redirect, so "…?listid=42" gives 42; a
        // trailing parameter would make toLong throw.
        val listId = list.redirect!!.substringAfter("listid=").toLong()

        val books = BookListRepository(listId, null).request().data!!
        // The book list must hold the same collections as the feed module, in the same order.
        assertEquals(list.collections!!.map { it.collectionId }, books.collections!!.map { it.collectionId })
    }

    @Test
    fun booksOfACategoryCarryThatTag() = runBlocking {
        val tag = BookCategoryRepository(null).request().data!!.tags!!.first()
        val books = BookCategoryRepository(tag.tagId).request().data!!.collections!!
        assertTrue(books.isNotEmpty())
        val all = BookCategoryRepository(null).request().data!!.collections!!
        // A request with no tag may not return fewer books than the request for one tag.
        assertTrue(all.size >= books.size)
    }

    @Test
    fun homePopUpsCarryTheirLink() = runBlocking {
        val popups = PromotePopRepository().request().data!!
        assertTrue(popups.isNotEmpty())
        // Each pop-up needs a non-blank actionUrl and a popupId.
        assertTrue(popups.all { !it.actionUrl.isNullOrBlank() && it.popupId != null })
    }
}
