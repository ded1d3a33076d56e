package start

import app.kvstore.UserSession
import analytics.TrackerHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.starfm.StarFMApplication
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.norronex.analytics.ushow.db.LogsRoomDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import app.player.PlayerHolder
import app.push.PushManager
import app.auth3.AppConfig
import com.arialyy.aria.core.queue.DTaskQueue
import router.RouteTables
import standin.BackendServer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The setting that points the app's API base URL and web host at the backend stand-in. */
object StandInSetting {
    /** One stand-in for every test: the app's Retrofit client keeps the first base URL it is given. */
    private val started = lazy { BackendServer(0).start().also { apply(it.baseUrl) } }
    val server: BackendServer by started

    /**
     * Before each test's application is made: a new process has no player and no request of the
     * last one, which in this JVM go on (a chapter ending moves to the next one and opens its
     * unlock page; a guest sign-in in flight writes its session; a download holds one of Aria's
     * running slots; each application start added its push receiver; an invitation link left its
     * code for after the next login). Stop the player, free the slots, drop the receivers and the
     * code and let the requests end.
     */
    class NewProcess : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            PlayerHolder.chapterCache?.player?.stop()
            PlayerHolder.dispatcher = null
            PlayerHolder.listeners.clear()
            PushManager.providers = null
            AppConfig.inviteCode = ""
            // Aria's running slots: a download whose end the last test's looper never handed back keeps one.
            (DTaskQueue::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as DTaskQueue?)
                ?.executePool?.let { pool -> pool.allTask.forEach { pool.removeTask(it) } }
            if (started.isInitialized()) server.awaitQuiet(250, 10_000)
        }
    }

    fun apply(baseUrl: String) {
        System.setProperty("app.api.url", "$baseUrl/")
        System.setProperty("app.web.url", baseUrl)
    }

    /**
     * Robolectric gives each test a new application but keeps one JVM, and ARouter keeps the first
     * application it was started with (its context and main handler) in statics, so its init in a
     * later test's application start is skipped. A new process starts with none: reset it and
     * start the router again as the application does; the stand-in serves its seed again and the
     * app has no session yet, so no test meets what another one left (coins spent, tasks claimed).
     */
    fun freshStart() {
        server.reset()
        // A new install signs in anew: the session an earlier test left in memory is not this one's.
        UserSession.currentUserId = ""
        UserSession.oauthToken = ""
        UserSession.setUser(null)
        // ExoPlayer's disk cache locks its folder for the life of the process, and the last
        // test's player never released it.
        (SimpleCache::class.java.getDeclaredField("lockedCacheDirs").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        for (type in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        RouteTables.load()
        ARouter.init(RuntimeEnvironment.getApplication())
        // Only StarFMApplication's start sets up the trackers; another test application's process has none.
        if (RuntimeEnvironment.getApplication() !is StarFMApplication) {
            TrackerHolder.primary = null
            TrackerHolder.secondary = null
            TrackerHolder.enabled = false
        }
        // The log store is one Room database for the JVM, where earlier tests' trackers kept their
        // events (Room refuses the main thread, and an upload may still be reading it).
        LogsRoomDatabase.instance?.let { db ->
            while (analytics2.EventTracker.uploading) Thread.sleep(20)
            Executors.newSingleThreadExecutor().apply { submit { db.clearAllTables() }.get(10, TimeUnit.SECONDS) }.shutdown()
        }
    }
}
