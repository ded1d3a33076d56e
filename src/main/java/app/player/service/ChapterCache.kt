package app.player.service

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.data.model.SfmChapter
import app.datasource.PlaybackProgress
import app.datasource.Player
import app.player.CompletionListener
import app.player.PlayerEvent
import app.player.PlayerHolder
import app.player.ProgressListener
import app.player.ResultListener
import interceptor.InterceptorCallback
import playback.PlaybackDispatcher

/**
 * The app's player state: the playlist of chapters, the current chapter and the audio player that
 * plays it. Every chapter goes through the dispatcher's interceptors before it plays; each state
 * change is posted to playerEvent and handed to the dispatcher's state listener; progress goes to
 * the progress listeners once a second while playing.
 */
class ChapterCache(
    private val audioPlayer: Player,
    private val dispatcher: PlaybackDispatcher,
) : Player.Listener {

    @JvmField
    val chapterStore = ChapterStore()

    @JvmField
    val chapters: MutableList<SfmChapter> = chapterStore.chapters

    /** The chapter shown and played; it may be set before anything is loaded. */
    @JvmField
    var currentChapter: SfmChapter? = null

    @JvmField
    val player = Controller()

    /** Progress listeners by the tag of the activity that added them. */
    @JvmField
    val listeners: MutableMap<String, ProgressListener> = LinkedHashMap()

    @JvmField
    val eventHub = EventHub()

    val playerEvent = MutableLiveData<PlayerEvent>()

    var resultListener: ResultListener? = PlayerHolder.stateListener

    private val handler = Handler(Looper.getMainLooper())

    /** A chapter id and the position asked for before it was loaded, applied when it is. */
    private var pendingSeek: Pair<Long, Long>? = null

    private var stopRequested = false

    private var stopAtChapterEnd = false

    private var lastState: String? = null

    private val sleepTimer = Runnable { onSleepTimer() }

    private var sleepPause = true

    private var sleepAtChapterEnd = false

    private val progressTicker = object : Runnable {
        override fun run() {
            audioPlayer.notifyProgress(PlaybackProgress(null, audioPlayer.getPosition(), audioPlayer.getDuration()))
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    init {
        audioPlayer.setListener(this)
    }

    val playList: List<SfmChapter> get() = chapters

    val controller get() = player

    val playback get() = player

    val playerEventLiveData get() = playerEvent

    val chapterLiveData get() = playerEvent

    val playingLiveData get() = playerEvent

    val isPlaying: Boolean
        @JvmName("isPlayingNow") get() = audioPlayer.getPlaybackState() == STATE_PLAYING

    fun isPlaying() = isPlaying

    val playSpeed: Float get() = audioPlayer.getPlaybackSpeed()

    fun getSpeed() = playSpeed

    fun getChapters(): List<SfmChapter> = chapters

    /** The ids of the playlist in order, so indexOf(id) is a chapter's position. */
    fun getChapterIndexer(): List<Long> = chapters.map { it.chapterId }

    fun getCurrentChapter() = currentChapter

    fun currentChapter() = currentChapter

    fun getPlayingChapter() = currentChapter

    fun setCurrentChapter(chapter: SfmChapter?) {
        currentChapter = chapter
    }

    fun getChapter(chapterId: Long?) = chapterStore.get(chapterId)

    fun addChapters(list: List<SfmChapter>) {
        list.forEach { chapterStore.put(it) }
    }

    /** Makes list the playlist and plays the chapter at index. */
    fun playChapters(chapters: List<SfmChapter>, index: Int) {
        // The list may be this playlist itself (getChapters()), so it is copied before clearing.
        val list = chapters.toList()
        chapterStore.clear()
        addChapters(list)
        list.getOrNull(index)?.let { updateChapter(it) }
    }

    fun setPlaylist(list: List<SfmChapter>, index: Int) = playChapters(list, index)

    /** Plays chapter, which becomes the current chapter. */
    fun updateChapter(chapter: SfmChapter?) {
        currentChapter = chapter ?: return
        player.play()
    }

    /** Seeks the loaded chapter, or keeps the position for when the current chapter loads. */
    @JvmOverloads
    fun seekTo(position: Long, playWhenPaused: Boolean = false) {
        if (isLoaded(currentChapter)) {
            audioPlayer.seekTo(position)
            if (playWhenPaused && !isPlaying) player.play()
        } else {
            currentChapter?.let { pendingSeek = it.chapterId to position }
        }
    }

    /** Tag by the activity on top, so a listener goes when its activity is destroyed. */
    fun addProgressListener(listener: ProgressListener) {
        val tag = PlayerHolder.activityCallbacks.activities.lastOrNull()?.toString() ?: ""
        listeners[tag] = listener
    }

    /**
     * After timeMs, pauses (pause) or stops playback; with atChapterEnd it instead lets the current
     * chapter play to its end and stops there. A time of 0 or less only cancels the timer.
     */
    fun startSleepTimer(timeMs: Long, pause: Boolean, atChapterEnd: Boolean) {
        handler.removeCallbacks(sleepTimer)
        stopAtChapterEnd = false
        if (timeMs <= 0) return
        sleepPause = pause
        sleepAtChapterEnd = atChapterEnd
        handler.postDelayed(sleepTimer, timeMs)
    }

    fun setSleepTimer(timeMs: Long, pause: Boolean, atChapterEnd: Boolean) = startSleepTimer(timeMs, pause, atChapterEnd)

    fun startCountdown(timeMs: Long, pause: Boolean, atChapterEnd: Boolean) = startSleepTimer(timeMs, pause, atChapterEnd)

    private fun onSleepTimer() {
        when {
            sleepAtChapterEnd -> stopAtChapterEnd = true
            sleepPause -> player.pause()
            else -> player.stop()
        }
    }

    private fun isLoaded(chapter: SfmChapter?) =
        chapter != null && audioPlayer.getCurrentSong()?.chapterId == chapter.chapterId &&
                audioPlayer.getPlaybackState() != STATE_STOPPED

    /** Runs chapter through the interceptors and, unless one interrupts, loads and plays it. */
    private fun play(chapter: SfmChapter) {
        dispatcher.proceed(0, chapter, object : InterceptorCallback {
            override fun onNext(chapter: SfmChapter?) {
                chapter ?: return
                val from = audioPlayer.getCurrentSong()
                if (from != null && from.chapterId != chapter.chapterId) {
                    post(PlayerEvent(PlayerEvent.SWITCH, chapter, from))
                }
                currentChapter = chapter
                stopRequested = false
                audioPlayer.load(chapter, true)
                pendingSeek?.takeIf { it.first == chapter.chapterId }?.let { audioPlayer.seekTo(it.second) }
                pendingSeek = null
            }

            override fun onInterrupt(message: String?) {
                log("interrupted: $message")
            }
        })
    }

    private fun moveBy(step: Int) {
        val index = getChapterIndexer().indexOf(currentChapter?.chapterId)
        val next = chapters.getOrNull(index + step) ?: return
        updateChapter(next)
    }

    override fun onProgress(progress: PlaybackProgress) {
        progress.chapter?.position = progress.position
        listeners.values.toSet().forEach { it.onProgress(progress.position, progress.duration) }
    }

    override fun onStateChanged(chapter: SfmChapter?, playWhenReady: Boolean, state: Int) {
        handler.removeCallbacks(progressTicker)
        when (state) {
            STATE_BUFFERING -> post(PlayerEvent(PlayerEvent.BUFFERING, chapter))
            STATE_PLAYING -> {
                handler.post(progressTicker)
                post(PlayerEvent(PlayerEvent.PLAYING, chapter))
            }
            STATE_PAUSED -> post(PlayerEvent(PlayerEvent.PAUSE, chapter))
            STATE_STOPPED -> {
                val finished = !stopRequested
                stopRequested = false
                if (finished) {
                    chapter?.position = audioPlayer.getDuration()
                    // Nothing stays loaded, so playing the same chapter again prepares it anew.
                    audioPlayer.setSourceId(0L)
                }
                post(PlayerEvent(PlayerEvent.IDLE, chapter, isReady = !finished))
                if (finished) {
                    eventHub.complete(PlayerEvent(PlayerEvent.IDLE, chapter))
                    if (stopAtChapterEnd) {
                        stopAtChapterEnd = false
                    } else {
                        moveBy(1)
                    }
                }
            }
        }
    }

    override fun onError(chapter: SfmChapter?, message: String) {
        handler.removeCallbacks(progressTicker)
        post(PlayerEvent(PlayerEvent.ERROR, chapter, errorMessage = message))
    }

    override fun onPlayStart() {
        log("notification shown")
    }

    override fun onPlayStop() {
        log("notification hidden")
    }

    private fun post(event: PlayerEvent) {
        // Repeated states of one chapter (e.g. PLAYING after a seek) are told once.
        val key = event.state + event.chapter?.chapterId
        if (key == lastState && event.state != PlayerEvent.SWITCH) return
        lastState = key
        log(event.toString())
        if (Looper.myLooper() == Looper.getMainLooper()) playerEvent.value = event else playerEvent.postValue(event)
        dispatcher.dispatch(event)
    }

    private fun log(message: String) {
        if (PlayerHolder.logEnabled) Log.d(TAG, message)
    }

    /** Plays, pauses, stops and moves through the playlist. */
    inner class Controller {

        /** Resumes a paused chapter, otherwise loads the current chapter and plays it. */
        fun play() {
            val chapter = currentChapter ?: return
            if (isLoaded(chapter)) {
                audioPlayer.load(chapter, true)
            } else {
                play(chapter)
            }
        }

        fun restorePlay() = play()

        fun pause() = audioPlayer.pause()

        fun stop() {
            handler.removeCallbacks(progressTicker)
            stopRequested = true
            audioPlayer.stop()
        }

        fun next() = moveBy(1)

        fun previous() = moveBy(-1)

        /** Loads the current chapter again (e.g. once it is unlocked) and plays it. */
        fun refresh() {
            val chapter = currentChapter ?: return
            audioPlayer.setSourceId(0L)
            play(chapter)
        }

        fun currentPlayer(): Player? = audioPlayer
    }

    /** Listeners told when a chapter plays to its end. */
    class EventHub {
        private val events = LinkedHashMap<String, CompletionListener>()

        fun addEvent(tag: String, listener: CompletionListener) {
            events[tag] = listener
        }

        fun clearAllEvents() = events.clear()

        internal fun complete(event: PlayerEvent) {
            events.values.toList().forEach { it.onComplete(event) }
        }
    }

    /** The playlist in order, with each chapter also found by its id. */
    class ChapterStore {
        @JvmField
        val chapters: MutableList<SfmChapter> = ArrayList()

        @JvmField
        val chapterMap: MutableMap<Long, SfmChapter> = HashMap()

        fun get(chapterId: Long?): SfmChapter? = chapterMap[chapterId]

        fun put(chapter: SfmChapter) {
            if (chapterMap.put(chapter.chapterId, chapter) == null) {
                chapters.add(chapter)
            } else {
                chapters[chapters.indexOfFirst { it.chapterId == chapter.chapterId }] = chapter
            }
        }

        fun clear() {
            chapters.clear()
            chapterMap.clear()
        }
    }

    companion object {
        private const val TAG = "ChapterCache"
        private const val PROGRESS_INTERVAL = 1000L
        const val STATE_STOPPED = 1
        const val STATE_BUFFERING = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
    }
}
