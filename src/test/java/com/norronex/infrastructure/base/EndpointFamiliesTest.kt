/*
 * Runs the app's repositories under Robolectric against the server from StandInSetting and checks
 * that a write through one endpoint shows in the read of another. The cases are profile edits,
 * follows in both users' lists, chapter likes, subscriptions, comments and unread messages.
 * start() points the app at the server, resets it and empties UserSession, so each test begins
 * with no user. Most tests then sign in as a fresh guest whose credentials are written into
 * UserSession, which the later requests in the test run under. Refusals are asserted through
 * NetworkException codes. The last two tests swap in a provider whose signature is wrong, to see
 * whether the event on the cache-keyed LiveEventBus channel is posted.
 */
package com.norronex.infrastructure.base

import android.os.Looper
import app.auth3.RequestInfoProvider
import auth.AuthParamsProvider
import app.cache.CacheHolder
import app.kvstore.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norronex.edit.EditPersonalRepository
import com.norronex.fm.data.AddComment
import com.norronex.fm.data.ChapterUnlock
import com.norronex.fm.data.CommentLikeRepository
import com.norronex.fm.data.DeleteComment
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.ListComment
import com.norronex.fm.data.SubscribeCollection
import com.norronex.listen.repository.CancelSubscribeRepository
import com.norronex.message.MessageDetailRepository
import com.norronex.mine.MessageRedRepository
import com.norronex.push.data.ReportPushToken
import com.norronex.listen.repository.ListenMyLibraryRepository
import com.norronex.fm.data.LikeChapter
import com.norronex.listen.repository.LikeRepository
import com.norronex.mine.WalletBalanceRepository
import com.norronex.wallet.exchange.ExchangeListRepository
import com.norronex.wallet.exchange.ExchangeRepository
import com.norronex.staruser.followers.FollowersRepository
import com.norronex.staruser.following.FollowingRepository
import com.norronex.toolkit.App
import com.norronex.user.model.AnonymousLoginRepository
import com.norronex.user.model.FollowRepository
import com.norronex.user.model.LoginRepository
import com.norronex.user.model.UnFollowRepository
import com.norronex.user.model.UserInfoRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import login.LoginData
import network.RequestInfoHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInSetting

/** The endpoint families of the app's repositories against the stand-in, as a fresh guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EndpointFamiliesTest {

    @Before
    fun start() {
        // The base URL is applied and the server reset before each test, so follows, likes and
        // comments from earlier tests do not carry over.
        StandInSetting.apply(StandInSetting.server.baseUrl)
        StandInSetting.server.reset()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // A fresh provider per test, cleared in stop() so other test classes start without it.
        RequestInfoHolder.provider = RequestInfoProvider()
        // Empty id, token and secret mean no user is signed in at the start of the test.
        UserSession.currentUserId = ""
        UserSession.oauthToken = ""
        UserSession.oauthSecret = ""
    }

    @After
    fun stop() {
        RequestInfoHolder.provider = null
    }

    /** A guest session through the app's anonymous login; returns the guest's user id. */
    private fun signInAsGuest(): String = runBlocking { guest().also { use(it) }.userId!! }

    /**
     * Asks for an anonymous login without storing it; !! fails the test when data or credentials
     * are missing.
     */
    private suspend fun guest() = AnonymousLoginRepository().request().data!!.credentials!!

    /** Holds the session the way the app's login does. */
    private fun use(credentials: LoginData.Credentials) {
        // All three fields are written, and !! throws if the login answer lacked any of them,
        // leaving the session partly set.
        UserSession.currentUserId = credentials.userId!!
        UserSession.oauthToken = credentials.oauthToken!!
        UserSession.oauthSecret = credentials.oauthSecret!!
    }

    @Test
    fun editedProfileIsWhatTheUserInfoShows() = runBlocking {
        val me = signInAsGuest()
        assertTrue(EditPersonalRepository("Night Owl", "Listens late").request().isSuccess)
        val user = UserInfoRepository(me).request().data!!.user!!
        assertEquals("Night Owl", user.nickname)
        assertEquals("Listens late", user.introduction)
    }

    @Test
    fun followAndUnfollowChangeBothUsersLists() = runBlocking {
        // me is the guest's id as a Long; user ids in the lists are strings, hence the toString()
        // comparisons.
        val me = signInAsGuest().toLong()
        val star = 10001L
        assertTrue(FollowRepository(star).request().isSuccess)
        assertTrue(FollowingRepository(me).request().data!!.users!!.any { it.userId == star.toString() })
        assertTrue(FollowersRepository(star).request().data!!.users!!.any { it.userId == me.toString() })
        // isFollow is read from the guest's point of view, so it is true only after this guest's
        // follow.
        assertTrue(UserInfoRepository(star.toString()).request().data!!.user!!.isFollow)

        assertTrue(UnFollowRepository(star).request().isSuccess)
        // orEmpty treats a missing list as empty, so an answer without users also counts as "not
        // following".
        assertFalse(FollowingRepository(me).request().data?.users.orEmpty().any { it.userId == star.toString() })
        assertFalse(FollowersRepository(star).request().data?.users.orEmpty().any { it.userId == me.toString() })
    }

    @Test
    fun likedChapterIsInTheLikedListUntilUnliked() = runBlocking {
        signInAsGuest()
        // The like leaves req.like at its default; the unlike below sets it to false explicitly.
        LikeChapter().apply { req.chapterId = 30012 }.request()
        assertTrue(LikeRepository().request().data!!.chapters!!.any { it.chapterId == 30012L })
        LikeChapter().apply { req.chapterId = 30012; req.like = false }.request()
        assertFalse(LikeRepository().request().data?.chapters.orEmpty().any { it.chapterId == 30012L })
    }

    @Test
    fun unlockBeyondTheSilverIsRefusedAndCostsNothing() = runBlocking {
        signInAsGuest()
        // The silver before the attempt, compared after the refusal to show that nothing was
        // charged.
        val silver = WalletBalanceRepository().request().data!!.silver!!
        try {
            // Five chapters in one unlock; the server must refuse the whole request with code
            // 1001.
            ChapterUnlock().apply { req.chapterIds = listOf(30013L, 30014L, 30015L, 30022L, 30032L) }.request()
            fail("an unlock dearer than the wallet was answered")
        } catch (e: NetworkException) {
            assertEquals(1001, e.code)
        }
        assertEquals(silver, WalletBalanceRepository().request().data!!.silver)
    }

    @Test
    fun exchangeNeedsGoldAndLeavesTheBalance() = runBlocking {
        signInAsGuest()
        val before = WalletBalanceRepository().request().data!!
        // A fresh guest starts with 0 gold, so the first exchange item is always out of reach.
        assertEquals(0L, before.gold)
        val item = ExchangeListRepository().request().data!!.items.first()
        try {
            ExchangeRepository(item.id!!).request()
            fail("an exchange without gold was answered")
        } catch (e: NetworkException) {
            assertEquals(1001, e.code)
        }
        // Only silver is compared afterwards; gold is not checked again.
        assertEquals(before.silver, WalletBalanceRepository().request().data!!.silver)
    }

    @Test
    fun collectionDetailAndSubscribeChangeTheLibrary() = runBlocking {
        signInAsGuest()
        // Collection 2001 is seeded with this title and chapter 30011, and a fresh guest is not
        // yet subscribed.
        val detail = GetCollectionDetail().apply { req.collectionId = 2001 }.request().data!!
        assertEquals("The Lighthouse Keeper", detail.collection!!.title)
        assertTrue(detail.chapters!!.any { it.chapterId == 30011L })
        assertFalse(detail.collection!!.subscribed)

        SubscribeCollection().apply { req.collectionId = 2001 }.request()
        assertTrue(GetCollectionDetail().apply { req.collectionId = 2001 }.request().data!!.collection!!.subscribed)
        assertTrue(ListenMyLibraryRepository().request().data!!.collections!!.any { it.collectionId == 2001L })

        // Cancelling takes the id directly, unlike the req-based SubscribeCollection above.
        CancelSubscribeRepository(2001).request()
        assertFalse(ListenMyLibraryRepository().request().data?.collections.orEmpty().any { it.collectionId == 2001L })
    }

    /**
     * The comments of collection 2001 as the current session sees them, empty when the answer has
     * no list.
     */
    private suspend fun comments() = ListComment().apply { req.collectionId = 2001 }.request().data!!.commentList.orEmpty()

    @Test
    fun commentIsAddedLikedAndDeleted() = runBlocking {
        signInAsGuest()
        val added = AddComment().apply { req.collectionId = 2001; req.comment = "Foggy and fine" }.request().data!!.comment!!
        assertEquals("Foggy and fine", added.comment)
        assertTrue(comments().any { it.commentId == added.commentId })

        // The like takes the comment id as a Long, while the delete below takes it unchanged.
        CommentLikeRepository().apply { req.commentId = added.commentId!!.toLong() }.request()
        val liked = comments().first { it.commentId == added.commentId }
        assertTrue(liked.isLiked)
        // Exactly one like, since the comment is new and only this guest liked it.
        assertEquals(1L, liked.likeNum)

        DeleteComment().apply { req.commentId = added.commentId!! }.request()
        assertFalse(comments().any { it.commentId == added.commentId })
    }

    @Test
    fun aNewFollowerIsAnUnreadMessageUntilTheMessagesAreRead() = runBlocking {
        // The stand-in knows one guest per device, so the followed one is a seeded user by password.
        val fan = guest()
        // The seeded user signs in by email and password with the last two arguments null; only
        // the fan's guest credentials are kept without being stored.
        val star = LoginRepository("email", "tom@mail.example", "tom-pass", null, null).request().data!!.credentials!!
        use(star)
        // Reading the message details first marks any earlier messages read, so the unread count
        // starts at 0.
        MessageDetailRepository().request()
        assertEquals(0, MessageRedRepository().request().data!!.unread)

        use(fan)
        val fanName = UserInfoRepository(fan.userId).request().data!!.user!!.nickname
        assertTrue(FollowRepository(star.userId!!.toLong()).request().isSuccess)

        use(star)
        // One follow gives one unread message for the followed user.
        assertEquals(1, MessageRedRepository().request().data!!.unread)
        assertEquals("$fanName followed you", MessageDetailRepository().request().data!!.items!!.first().content)
        // Reading the details at 354 reset the unread count back to 0.
        assertEquals(0, MessageRedRepository().request().data!!.unread)
        use(fan)
        // Undoes the follow under the fan's session.
        assertTrue(UnFollowRepository(star.userId!!.toLong()).request().isSuccess)
    }

    @Test
    fun pushTokenIsTakenAndABlankOneRefused() = runBlocking {
        signInAsGuest()
        assertTrue(ReportPushToken().apply { req.pushToken = "fcm-token-1" }.request().isSuccess)
        try {
            // With no token set, the request is refused with code 400.
            ReportPushToken().request()
            fail("a blank push token was taken")
        } catch (e: NetworkException) {
            assertEquals(400, e.code)
        }
    }

    private fun refusedSignatureEvents(): List<String?> {
        val events = mutableListOf<String?>()
        // The channel key is the string of stringCache's hash code; observing starts before the
        // request, so anything posted during it is recorded.
        val key = CacheHolder.stringCache.hashCode().toString()
        LiveEventBus.get<String>(key).observeForever { events.add(it) }
        val real = RequestInfoProvider()
        // Copies every value of the real provider except the signature, so the request looks
        // normal but its signature is refused with 401.
        RequestInfoHolder.provider = object : AuthParamsProvider() {
            override fun getAuthSignature(signatureText: String) = "not-the-signature"
            override fun generateSignatureTimestamp() = real.generateSignatureTimestamp()
            override fun getOauthToken() = real.getOauthToken()
            override fun getCurrentUserId() = real.getCurrentUserId()
            override fun getUserAgent() = real.getUserAgent()
        }
        try {
            runBlocking { EditPersonalRepository("Nobody", null).request() }
            fail("a refused signature was answered")
        } catch (e: NetworkException) {
            assertEquals(401, e.code)
        }
        // Idling the main looper delivers any event posted for the main thread before the list is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun refusedSignaturePostsTheLogoutEventForASignedInUser() {
        signInAsGuest()
        // A refused signature with a signed-in user posts the event exactly once.
        assertEquals(1, refusedSignatureEvents().size)
    }

    @Test
    fun refusedSignaturePostsNoEventWithoutASignedInUser() {
        signInAsGuest()
        // Only the user id is cleared; token and secret stay, and no event must be posted.
        UserSession.currentUserId = ""
        assertTrue(refusedSignatureEvents().isEmpty())
    }
}
