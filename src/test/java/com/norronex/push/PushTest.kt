/*
 * Tests FcmService against the server from StandInSetting. A data message must post one
 * notification whose content intent targets LauncherActivity with the link in key_action.
 * Following that intent through the launcher and MainActivity must start FmCollectionActivity with
 * the book id. The two token tests check that a token from onNewToken reaches the server for the
 * signed-in user. It goes up at once, or on PushManager.fetchTokens when it arrived before
 * sign-in. waitFor and nextStarted poll the main looper while real time passes, so background
 * requests can finish.
 */
package com.norronex.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.kvstore.UserSession
import app.push.PushManager
import com.google.firebase.messaging.RemoteMessage
import com.norronex.fm.FmCollectionActivity
import com.norronex.main.MainActivity
import com.norronex.push.fcm.FcmService
import com.norronex.starfm.LauncherActivity
import com.norronex.user.model.AnonymousLoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StandInSetting
import java.time.Duration

/** Push: the app's FCM service, as the app start set it up, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandInSetting.server
        StandInSetting.freshStart()
    }

    /**
     * Defaults to 10 seconds; each round advances looper time 200 ms and sleeps 20 ms. The final
     * assertTrue evaluates done once more, so a timeout fails the test.
     */
    private fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T : Activity> nextStarted(type: Class<T>): Intent {
        var found: Intent? = null
        waitFor(20) {
            // Drains started intents until one matches; intents for other activities are dropped
            // along the way.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
                ?.let { found = it }
            found != null
        }
        return found!!
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensItsLink() {
        val link = "kakafm://openbook?bookid=1"
        // The data payload is a JSON string under message, with id, title, text and action_url.
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("message", """{"id":"7","title":"New chapter","text":"Listen now","action_url":"$link"}""")
            .build()
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one posted notification.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", shadowOf(shown).contentTitle.toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component?.className)
        assertEquals(link, tap.getStringExtra("key_action"))

        // The tap goes through the launcher to the screen the link names.
        Robolectric.buildActivity(LauncherActivity::class.java, tap).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
        assertEquals(1L, nextStarted(FmCollectionActivity::class.java).getLongExtra("bookid", 0))
        // Its observers of the app's static event bus would outlive this test's process.
        main.pause().stop().destroy()
    }

    @Test
    fun aNewTokenIsReportedForTheSignedInUser() {
        val me = runBlocking { AnonymousLoginRepository().request().data!!.credentials!! }
        // Filling UserSession with these credentials makes the service's token upload run as this
        // user.
        UserSession.currentUserId = me.userId!!
        UserSession.oauthToken = me.oauthToken!!
        UserSession.oauthSecret = me.oauthSecret!!

        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-1")
        // Polls the server's stored token for this user id.
        waitFor { StandInSetting.server.getPushToken(me.userId!!.toLong()) == "fcm-token-1" }
    }

    @Test
    fun aTokenThatArrivedIsReusedByTheNextStart() {
        // The token arrives before this test puts a user into UserSession, so the upload can only
        // happen later, on fetchTokens.
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-2")
        val me = runBlocking { AnonymousLoginRepository().request().data!!.credentials!! }
        UserSession.currentUserId = me.userId!!
        UserSession.oauthToken = me.oauthToken!!
        UserSession.oauthSecret = me.oauthSecret!!
        // A signed-in start fetches the tokens; Firebase has none to give here, the stored one goes up.
        PushManager.fetchTokens()
        waitFor { StandInSetting.server.getPushToken(me.userId!!.toLong()) == "fcm-token-2" }
    }
}
