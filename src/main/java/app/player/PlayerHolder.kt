package app.player

import android.app.Application
import app.datasource.AudioPlayer
import app.player.service.ChapterCache
import interceptor.ChapterInterceptor
import notification.NotificationConfig
import playback.PlaybackDispatcher
import resolver.CachingUrlResolver

/**
 * The app's one player. The application sets the options, registers the chapter interceptors and
 * the state listener, then calls setup(), which builds the ChapterCache that everything else
 * plays through.
 */
object PlayerHolder {

    lateinit var application: Application

    @JvmField
    var logEnabled = false

    /** Audio is cached on disk under cacheDir, up to maxCacheSize bytes. */
    @JvmField
    var cacheEnabled = false

    @JvmField
    var cacheDir: String? = null

    @JvmField
    var maxCacheSize = 0L

    /** Interceptors run in order before each chapter plays. */
    @JvmField
    val listeners: MutableList<ChapterInterceptor> = ArrayList()

    @JvmField
    var stateListener: ResultListener? = null

    @JvmField
    var imageLoader: Any? = null

    @JvmField
    var imageHolder: Any? = null

    @JvmField
    var showNotification = false

    @JvmField
    var notificationMode = 0

    @JvmField
    var notificationConfig: NotificationConfig? = null

    @JvmField
    var dispatcher: PlaybackDispatcher? = null

    @JvmField
    val activityCallbacks = ActivityTracker()

    @JvmField
    var chapterCache: ChapterCache? = null

    val player: ChapterCache? get() = chapterCache

    val service: ChapterCache get() = chapterCache!!

    val playerState: ChapterCache get() = chapterCache!!

    @JvmStatic
    fun getChapterCache() = chapterCache

    fun addListener(interceptor: ChapterInterceptor) {
        listeners.add(interceptor)
    }

    /** Builds the player; application must be set. */
    fun setup() {
        val context = application
        val dispatcher = dispatcher ?: PlaybackDispatcher(listeners, stateListener).also { dispatcher = it }
        val resolver = CachingUrlResolver(context, cacheDir, maxCacheSize, cacheEnabled)
        chapterCache = ChapterCache(AudioPlayer(context, resolver, !showNotification), dispatcher)
    }
}
