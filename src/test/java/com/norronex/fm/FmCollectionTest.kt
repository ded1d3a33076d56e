package com.norronex.fm

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.auth3.RequestInfoProvider
import app.auth3.UserInfoManager
import app.data.model.Comment
import app.adapter.MultiTypeAdapter
import app.fm.adapter.ChapterAdapter
import app.fm.adapter.CommentAdapter
import app.fm.callbacks.DeleteCommentAction
import app.fm.callbacks.FmChapterFragment
import app.fm.callbacks.FmCommentFragment
import app.fm.callbacks.forceRefresh
import app.fm.callbacks.reportCommentAction
import app.util.DurationFormatter
import fm.kaka.android.R
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration
import com.afollestad.materialdialogs.MaterialDialog
import app.kvstore.UserSession
import app.player.PlayerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.facebook.internal.FacebookInitProvider
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.fm.data.ListComment
import com.norronex.fm.data.AddComment
import com.norronex.fm.data.DeleteComment
import com.norronex.fm.data.CommentLikeRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.norronex.login.activity.AuthShadowActivity
import com.norronex.login.activity.LoginActivity
import com.norronex.toolkit.App
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.RequestInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import router.Router
import router.RouteTables
import start.StandInSetting
import start.drag
import start.waitFor

/**
 * The collection page and what hangs off it: opened through the app's routes against
 * the backend stand-in, signed in through the login page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FmCollectionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val bookId = 2001L

    @Before
    fun start() {
        StandInSetting.apply(StandInSetting.server.baseUrl)
        // StarFMApplication's init steps these screens rest on.
        MMKV.initialize(app)
        RequestInfoHolder.provider = RequestInfoProvider()
        StandInSetting.freshStart()
        Aria.init(app)
        PlayerHolder.application = app
        PlayerHolder.setup()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "fm.kaka.android.FacebookInitProvider")
        UserSession.currentUserId = ""
        UserSession.setUser(null)
        signIn()
    }

    /** A Google sign-in through the login page, as LoginTest runs it: comments and shares need one. */
    private fun signIn() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        shadowOf(controller.get()).setIsTaskRoot(false)
        val page = controller.setup().get()
        page.vb.btnGoogle.performClick()
        val toShadow = shadowOf(page).nextStartedActivityForResult
        val shadow = Robolectric.buildActivity(AuthShadowActivity::class.java, toShadow.intent).setup().get()
        val toGoogle = shadowOf(shadow).nextStartedActivityForResult
        val account = GoogleSignInAccount.zab(
            "{\"id\":\"g-8\",\"tokenId\":\"google-user-8\",\"serverAuthCode\":\"code-8\"," +
                "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-8\",\"grantedScopes\":[]}"
        )
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(shadow).receiveResult(toGoogle.intent, Activity.RESULT_OK, result)
        shadowOf(page).receiveResult(toShadow.intent, shadowOf(shadow).resultCode, shadowOf(shadow).resultIntent)
        waitFor { page.isFinishing && UserInfoManager.isLoggedIn() }
        // The sign-in's own starts are done with.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** Follows a route to its activity: the started intent is the one the screen gets. */
    private fun <A : Activity> open(path: String, cls: Class<A>, vararg extras: Pair<String, Any>, book: Long = bookId): A {
        val card = Router.getInstance().build(path).withLong("bookid", book)
        extras.forEach { (k, v) -> if (v is String) card.withString(k, v) }
        // ARouter keeps the context of its first init, so this test's application is handed in.
        card.navigation(app)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The collection's comments list, reached through the router and hosted as its page hosts it. */
    private fun openComments(host: AppCompatActivity): FmCommentFragment =
        (Router.getInstance().build("/fm/FmCommentFragment").withLong("bookid", bookId).navigation() as FmCommentFragment)
            .also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    /** The app's toasts carry their own view (AppUtils.showToast). */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_message_frawork_view_smtoast)?.text?.toString()

    private fun detail() = runBlocking {
        GetCollectionDetail().apply { req.collectionId = bookId }.request()
    }.data!!.collection!!

    private fun comments(): List<Comment> = runBlocking {
        ListComment().apply { req.collectionId = bookId }.request()
    }.data!!.commentList!!

    @Test
    fun collectionPageShowsTheDetailSubscribesUnsubscribesAndShares() {
        val page = open("/fm/FmCollectionActivity", FmCollectionActivity::class.java)
        waitFor { page.binding.titleText.text.toString() == "The Lighthouse Keeper" }
        assertEquals(3, page.binding.tabs.tabCount)
        assertFalse(page.binding.tvSubscribed.isSelected)
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, shadowOf(page.binding.ivClose.drawable).createdFromResId)

        page.binding.tvSubscribed.performClick()
        waitFor { page.binding.tvSubscribed.isSelected && page.collectionInfo!!.subscribed }
        assertTrue(detail().subscribed)

        // A second tap on the same view within 600 ms is dropped (SafeClick).
        Thread.sleep(700)
        page.binding.tvSubscribed.performClick()
        waitFor { !page.binding.tvSubscribed.isSelected && !page.collectionInfo!!.subscribed }
        assertFalse(detail().subscribed)

        // Share: the system share sheet with the collection's share text.
        Thread.sleep(700)
        page.binding.ivShare.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
    }

    @Test
    fun detailSheetShowsTheSynopsisAndSharesThroughTheSystemSheet() {
        val sheet = open("/fm/FmCollectionDetailActivity", FmCollectionDetailActivity::class.java)
        waitFor { sheet.binding.introductionText.text.toString() == "A keeper finds a letter in the lamp room." }

        sheet.binding.ivShare.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
    }

    @Test
    fun draggingATabsListFoldsTheHeaderUpToTheToolbarAndBack() {
        val page = open("/fm/FmCollectionActivity", FmCollectionActivity::class.java)
        waitFor { page.fragments["list"] is FmChapterFragment }
        val list = (page.fragments["list"] as FmChapterFragment).binding.rvChapters
        waitFor { list.isShown && list.childCount > 0 }
        val shown = { Rect().also { list.getGlobalVisibleRect(it) }.height() }
        val expanded = shown()
        assertFalse(page.binding.tvTitleCollectionName.isShown)

        drag(page, list, -400f)
        waitFor { page.binding.tvTitleCollectionName.isShown }
        // The head has gone up under the toolbar row; the tabs stay and the list has the rest.
        assertEquals(-page.binding.appBar.totalScrollRange, page.binding.appBar.top)
        assertTrue(page.binding.tabs.isShown && shown() > expanded + 200)

        drag(page, list, 800f)
        waitFor { !page.binding.tvTitleCollectionName.isShown && page.binding.ivCollectionCover.isShown }
    }

    @Test
    fun chapterListShowsEveryChapterWithItsLock() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = open("/fm/FmCollectionActivity", FmCollectionActivity::class.java)
        waitFor { page.fragments["list"] is FmChapterFragment }
        val list = page.fragments["list"] as FmChapterFragment
        waitFor { list.view != null && list.binding.rvChapters.adapter?.itemCount == 5 }
        // The paid chapters (three of the five) are locked until unlocked, and show the lock icon.
        val rows = (list.binding.rvChapters.adapter as MultiTypeAdapter).items.map { (it as ChapterAdapter.ChapterItem).chapter!! }
        assertEquals(listOf(false, false, true, true, true), rows.map { it.isLocked })
        host.finish()
    }

    @Test
    fun aFreeChapterDownloadsFromTheChapterList() {
        // Free space, which Aria checks before it writes (Robolectric's file systems report none).
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        // Collection 2002, whose chapters the download tests leave alone: Aria keeps its tasks for the whole run.
        val page = open("/fm/FmCollectionActivity", FmCollectionActivity::class.java, book = 2002)
        waitFor { page.fragments["list"] is FmChapterFragment }
        val list = page.fragments["list"] as FmChapterFragment
        waitFor { list.view != null && list.binding.rvChapters.childCount > 0 }
        val first = ((list.binding.rvChapters.adapter as MultiTypeAdapter).items[0] as ChapterAdapter.ChapterItem).chapter!!
        list.binding.rvChapters.getChildAt(0).findViewById<android.view.View>(R.id.iv_chapter_status).performClick()
        // The row's own state: the page has heard Aria's completion, which also frees Aria's running slot.
        waitFor { first.downloadState == IEntity.STATE_COMPLETE && Aria.download(list).getFirstDownloadEntity(first.audioUrl)?.isComplete == true }
    }

    @Test
    fun commentsListLikeWriteAndDelete() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openComments(host)
        // The announcement and the collection's comments (two seeded; other tests may add some).
        val stored = comments().size
        waitFor { fragment.adapter.items.count { it is CommentAdapter.CommentItem } == stored }
        // Each row tells how long ago it was written: the seeded ones an hour or two, the
        // announcement since the stand-in started.
        waitFor { fragment.binding.recyclerView.childCount > 1 }
        val times = fragment.binding.recyclerView.children.mapNotNull { it.findViewById<TextView>(R.id.tv_time) }.toList()
        assertTrue(times.map { it.text }.toString(), times.size > 1 && times.all { it.text.endsWith("ago") })

        val first = fragment.adapter.items.first { it is CommentAdapter.CommentItem } as CommentAdapter.CommentItem
        val likes = first.sfmComment.likeNum ?: 0
        fragment.adapter.likeListener!!.onActionClicked(first)
        waitFor { comments().first { it.commentId == first.sfmComment.commentId }.isLiked }
        // The row counts the like as the stand-in does.
        assertEquals(likes + 1, comments().first { it.commentId == first.sfmComment.commentId }.likeNum)
        val likeNum = { fragment.binding.recyclerView.findViewHolderForAdapterPosition(fragment.adapter.items.indexOf(first))!!
            .itemView.findViewById<TextView>(R.id.tv_like_num) }
        waitFor { likeNum().isShown && likeNum().text == DurationFormatter.formatLikeCount(likes + 1) }

        reportCommentAction(fragment, first, MaterialDialog(host))
        waitFor { toastText() == app.getString(R.string.report_successfully) }

        // The write page opens with Post off on its empty field; typing turns it on.
        val write = open("/fm/FmAddCommentActivity", FmAddCommentActivity::class.java)
        assertFalse(write.binding.tvPublish.isEnabled)
        write.binding.etComment.setText("A quiet, lovely story.")
        assertTrue(write.binding.tvPublish.isEnabled)
        write.binding.tvPublish.performClick()
        waitFor { write.isFinishing }
        val written = shadowOf(write).resultIntent.getParcelableExtra<Comment>("replaycomment")!!
        assertEquals("A quiet, lovely story.", written.comment)
        assertEquals(stored + 1, comments().size)

        // Reloaded, the list holds the new comment; its writer deletes it from the sheet's action.
        fragment.forceRefresh()
        waitFor { fragment.adapter.items.count { it is CommentAdapter.CommentItem } == stored + 1 }
        DeleteCommentAction(written, MaterialDialog(host), fragment).invoke()
        waitFor { fragment.adapter.items.count { it is CommentAdapter.CommentItem } == stored }
        assertEquals(stored, comments().size)
    }

    @Test
    fun aLikeTheStandInRefusesIsTakenBack() {
        // A comment deleted elsewhere while this list still shows it, and one this user likes.
        val gone = runBlocking { AddComment().apply { req.collectionId = bookId; req.comment = "Soon gone." }.request() }.data!!.comment!!
        val kept = comments().first { it.commentId != gone.commentId }
        runBlocking { CommentLikeRepository().apply { req.commentId = kept.commentId!!.toLong() }.request() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openComments(host)
        val row = { id: String? -> fragment.adapter.items.filterIsInstance<CommentAdapter.CommentItem>().firstOrNull { it.sfmComment.commentId == id } }
        waitFor { row(gone.commentId) != null && row(kept.commentId)!!.sfmComment.isLiked }
        runBlocking { DeleteComment().apply { req.commentId = gone.commentId!! }.request() }

        val liked = row(gone.commentId)!!
        val unliked = row(kept.commentId)!!
        val likes = unliked.sfmComment.likeNum
        fragment.adapter.likeListener!!.onActionClicked(liked)
        waitFor { liked.sfmComment.isLiked || ShadowToast.getTextOfLatestToast() != null }
        // 300 ms later, before the refusal is handled, the other comment's like is taken back (as
        // the like button's coroutine takes it).
        Thread.sleep(300)
        fragment.viewModel.likeComment(unliked, unliked.sfmComment.isLiked)
        waitFor { ShadowToast.getTextOfLatestToast() == "no such comment" }
        assertFalse(liked.sfmComment.isLiked)
        assertEquals(0L, liked.sfmComment.likeNum)
        assertFalse(unliked.sfmComment.isLiked)
        assertEquals(likes!! - 1, unliked.sfmComment.likeNum)
    }

    @Test
    fun theCommentsTabCountsACommentWrittenAndDeleted() {
        val page = open("/fm/FmCollectionActivity", FmCollectionActivity::class.java, "booktab" to "comment")
        val count = detail().commentNum
        waitFor { page.titleView?.text.toString() == count.toString() }
        // The comments get the screen: the header folds up after 250 ms.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); page.binding.tvTitleCollectionName.isShown && !page.binding.ivCollectionCover.isShown }

        val write = open("/fm/FmAddCommentActivity", FmAddCommentActivity::class.java)
        write.binding.etComment.setText("Counted on the tab.")
        write.binding.tvPublish.performClick()
        waitFor { page.titleView!!.text.toString() == (count + 1).toString() }
        waitFor { write.isFinishing }
        val written = shadowOf(write).resultIntent.getParcelableExtra<Comment>("replaycomment")!!
        waitFor { page.fragments["comment"] is FmCommentFragment }
        DeleteCommentAction(written, MaterialDialog(page), page.fragments["comment"] as FmCommentFragment).invoke()
        waitFor { page.titleView!!.text.toString() == count.toString() }
    }

    @Test
    fun deletingAnotherUsersCommentIsRefusedAndKeepsIt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openComments(host)
        waitFor { fragment.adapter.items.any { it is CommentAdapter.CommentItem } }
        val other = fragment.adapter.items.first { it is CommentAdapter.CommentItem } as CommentAdapter.CommentItem

        DeleteCommentAction(other.sfmComment, MaterialDialog(host), fragment).invoke()
        waitFor { fragment.viewModel.toastLiveData.value == "You can only delete your own comments" }
        assertTrue(comments().any { it.commentId == other.sfmComment.commentId })
    }

    @Test
    fun aReplyIsWrittenFromTheListAndLandsAfterTheStickyComments() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = openComments(host)
        waitFor { fragment.adapter.items.count { it is CommentAdapter.CommentItem } == comments().size }
        val sticky = fragment.viewModel.comments.first { it.sfmComment.sticky }.sfmComment
        val before = fragment.viewModel.comments.size

        fragment.replay(sticky)
        waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        val launch = shadowOf(host).nextStartedActivityForResult
        val write = Robolectric.buildActivity(FmAddCommentActivity::class.java, launch.intent).setup().get()
        // The reply starts with a mention of the replied user.
        assertTrue(write.binding.etComment.text.startsWith("@"))
        write.binding.etComment.append("agreed")
        write.binding.tvPublish.performClick()
        waitFor { write.isFinishing }
        shadowOf(host).receiveResult(launch.intent, shadowOf(write).resultCode, shadowOf(write).resultIntent)

        // Inserted right after the sticky comment, and stored as a reply to its writer.
        waitFor { fragment.viewModel.comments.size == before + 1 }
        val reply = fragment.viewModel.comments[1].sfmComment
        assertTrue(reply.comment.endsWith("agreed"))
        assertEquals(sticky.userId, comments().first { it.commentId == reply.commentId }.replyUserId)
    }
}
