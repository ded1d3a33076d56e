package com.norronex.main

import android.app.Application
import auth.AuthParamsProvider
import com.norronex.infrastructure.base.NetworkException
import com.norronex.main.ranking.BookRankRepository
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

/** The ranking and search requests of the discover screens, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverRequestsTest {

    companion object {
        // One server for the class: the app's Retrofit client keeps the first base URL it is given.
        private val server: BackendServer by lazy { BackendServer(0).start() }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun start() {
        StandInSetting.apply(server.baseUrl)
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
        val word = first.title!!.split(" ").first { it.length > 2 }
        val rsp = SearchRepository("0", word).request()
        assertTrue(rsp.data!!.collections!!.any { it.collectionId == first.collectionId })

        try {
            SearchRepository("0", "").request()
            fail("an empty query was answered")
        } catch (e: NetworkException) {
            assertFalse(e.message.isNullOrBlank())
        }
    }
}
