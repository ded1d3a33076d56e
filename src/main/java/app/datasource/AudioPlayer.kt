/*
 * Plays one chapter at a time through an ExoPlayer instance and reports state, progress and errors
 * to a single Player.Listener. load builds a data source chain for the chapter's URL: the default
 * HTTP factory, optionally a cache, and an XorDataSource layer when the chapter's dKey is
 * non-empty. It creates the player on first use and prepares it when the chapter id differs from
 * lastSourceId, when no player exists, or when a restore is pending. PlayerListener feeds
 * ExoPlayer events back, and a source error marks positionState so that reloading the same chapter
 * prepares it again and seeks. stop releases the player, so the next load builds a new one.
 */
package app.datasource

import android.content.Context
import android.net.Uri
import app.data.model.SfmChapter as Chapter
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import extensions.orDefault
import java.util.regex.Pattern
import resolver.CachingUrlResolver
import resolver.UrlResolver

/**
 * notificationsDisabled suppresses progress forwarding and every MediaNotifier update, and is also
 * passed as the handleAudioFocus flag to setAudioAttributes.
 */
internal class AudioPlayer(
    private val context: Context,
    private val urlResolver: UrlResolver?,
    private val notificationsDisabled: Boolean,
) : Player, MediaNotifier.NotificationCallback {

    private var listener: Player.Listener? = null

    /**
     * Lazy, so load adds and stop removes one and the same PlayerListener instance.
     */
    private val listenerHolder: Lazy<PlayerListener> = lazy { PlayerListener() }

    private var dataSourceFactory: DataSource.Factory? = null

    private var mediaSource: MediaSource? = null

    private var trackSelector: DefaultTrackSelector? = null

    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null

    private var exoPlayer: SimpleExoPlayer? = null

    /**
     * Id of the chapter the player was last given. It is cleared to 0 on an IDLE state when no
     * restore is pending, so the next load of any non-zero id counts as new.
     */
    private var lastSourceId = 0L

    private var currentSong: Chapter? = null

    /**
     * Set by onPlayerError and cleared only by a load with autoPlay. While set, IDLE maps to 6 and
     * no onStateChanged calls are made.
     */
    private var hasError = false

    private val positionState = PositionState()

    /**
     * Registers this player as the notifier's callback, so onPlayStart and onPlayStop below are
     * forwarded to the listener.
     */
    private val mediaNotifier = MediaNotifier(context).apply {
        callback = this@AudioPlayer
    }

    override fun setListener(listener: Player.Listener) {
        this.listener = listener
    }

    override fun getCurrentSong() = currentSong

    override fun setSourceId(sourceId: Long) {
        lastSourceId = sourceId
    }

    override fun setPlaybackSpeed(keepPitch: Boolean, speed: Float) {
        exoPlayer?.apply {
            val oldSpeed = playbackParameters.speed
            val pitch = playbackParameters.pitch
            // With keepPitch the factor multiplies the current speed: current 1.5 and speed 2 give
            // 3.0. Otherwise speed is used as given. Results of 0 or less are ignored, and pitch
            // is always kept.
            val _speed = if (keepPitch) oldSpeed * speed else speed
            if (_speed > 0) setPlaybackParameters(PlaybackParameters(_speed, pitch))
        }
    }

    override fun getPosition(): Long {
        // A missing player or a negative position both give 0.
        val position = if (exoPlayer?.currentPosition.orDefault() > 0) exoPlayer?.currentPosition.orDefault() else 0L
        return position
    }

    override fun getAudioSessionId(): Int {
        return exoPlayer?.audioSessionId ?: 0
    }

    override fun getDuration(): Long {
        val d = exoPlayer?.duration
        return d.orDefault()
    }

    override fun getPlaybackSpeed(): Float {
        return exoPlayer?.playbackParameters?.speed ?: 1F
    }

    // State codes reported to the listener: 1 stopped, 2 buffering, 3 playing, 4 paused, 6 error
    override fun getPlaybackState(): Int = when (exoPlayer?.playbackState) {
        // READY splits on playWhenReady into playing or paused. IDLE, ENDED, unknown states and a
        // missing player all report stopped.
        STATE_READY -> {
            if (exoPlayer?.playWhenReady == true) 3 else 4
        }

        STATE_BUFFERING -> 2
        STATE_IDLE -> 1
        STATE_ENDED -> 1
        else -> 1
    }

    /**
     * During a pending restore the new target also replaces the position saved at error time, so
     * the next reload resumes there.
     */
    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
        positionState.position = position
        if (positionState.restorePending) {
            positionState.restorePosition = position
        }
    }

    /**
     * Builds a new progress with currentSong as the chapter and copies only the three numbers from
     * the argument.
     */
    override fun notifyProgress(progress: PlaybackProgress) {
        if (notificationsDisabled) return
        listener?.onProgress(
            PlaybackProgress(
                chapter = currentSong,
                position = progress.position,
                duration = progress.duration,
                bufferedPosition = progress.bufferedPosition
            )
        )
    }

    override fun isPlaying() = (exoPlayer?.playWhenReady == true)

    private inner class PlayerListener : com.google.android.exoplayer2.Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // Starts at stopped so that any state not matched below reports 1.
            var playbackState = 1
            when (state) {
                STATE_IDLE -> playbackState = if (hasError) 6 else 1
                STATE_BUFFERING -> playbackState = 2
                STATE_READY -> playbackState =
                    if (exoPlayer?.playWhenReady == true) 3 else 4

                STATE_ENDED -> playbackState = 1
            }
            // After an error the change is not forwarded, because onError has already reported it.
            if (!hasError) {
                listener?.onStateChanged(currentSong, playWhenReady, playbackState)
            }
            // Handle seek position
            if (state == STATE_READY) {
                // Reaching READY ends any restore, so saved position and duration are cleared and
                // a later error starts fresh.
                positionState.restorePending = false
                positionState.position = 0L
                positionState.restorePosition = positionState.position
                positionState.duration = 0L
            }
            if (state == STATE_IDLE && !positionState.restorePending) {
                // Unless a restore is pending, resetting the id makes the next load of the same
                // chapter count as new, so the player is given a media source and prepared again.
                lastSourceId = 0
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // This fallback is kept for exceptions that are not ExoPlaybackException and for types
            // outside the three matched below.
            var message = "Unknown: $error"
            error.printStackTrace()
            hasError = true

            if (error is ExoPlaybackException) {
                val exception = error
                message =
                    when (exception.type) {
                        ExoPlaybackException.TYPE_SOURCE -> exception.sourceException.message.toString()
                        ExoPlaybackException.TYPE_RENDERER -> exception.rendererException.message.toString()
                        ExoPlaybackException.TYPE_UNEXPECTED -> exception.unexpectedException.message.toString()
                        else -> "Unknown: $error"
                    }

                // Only source errors arm a restore. If an IDLE state is handled after this,
                // lastSourceId is kept, so loading the same chapter again takes the restore branch
                // in load.
                if (exception.type == ExoPlaybackException.TYPE_SOURCE) {
                    positionState.restorePending = true
                    // Read through getPosition, so a negative player position is saved as 0.
                    positionState.restorePosition = getPosition()
                    positionState.duration = getDuration()
                }
            }

            listener?.onError(currentSong, "ExoPlayer error $message")
        }
    }

    /**
     * Same monitor as the synchronized blocks in load. It reads currentSong, which load sets
     * first.
     */
    @Synchronized
    private fun createDataSourceFactory(): DataSource.Factory? {
        val userAgent = Util.getUserAgent(context, "exampleplayer")
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(userAgent)
            setConnectTimeoutMs(8000)
            setReadTimeoutMs(8000)
            setAllowCrossProtocolRedirects(true)
        }
        val contextDataSourceFactory = DefaultDataSourceFactory(context, dataSourceFactory)
        val byteArray = currentSong?.dKey
        // True only when dKey is non-null and has at least one byte.
        val dKey = byteArray?.size != null && (byteArray?.size != 0)
        if (dKey) {
            // With a caching resolver the chain is XorDataSource over CacheDataSource over the
            // default factory. The cache therefore stores the bytes as they come from upstream,
            // before the Xor layer.
            if (urlResolver?.isCacheEnabled() == true) {
                if (urlResolver is CachingUrlResolver) {
                    val cf = createCachedFactory(contextDataSourceFactory, urlResolver.getCache())
                    return XorDataSource.Factory(cf!!, currentSong?.dKey)
                }
            }
            return XorDataSource.Factory(contextDataSourceFactory, currentSong?.dKey)
        }
        // Without a dKey a cache is used only when caching is enabled and the resolver is a
        // CachingUrlResolver. Otherwise the plain default factory is returned.
        return if (urlResolver?.isCacheEnabled() == true) {
            if (urlResolver is CachingUrlResolver) {
                createCachedFactory(contextDataSourceFactory, urlResolver.getCache())
            } else {
                contextDataSourceFactory
            }
        } else {
            contextDataSourceFactory
        }
    }

    @Synchronized
    private fun createCachedFactory(
        dataSourceFactory: DataSource.Factory?,
        cache: Cache?,
    ): DataSource.Factory? {
        // A null cache yields a null factory.
        return cache?.let {
            CacheDataSource.Factory().apply {
                setCache(it)
                setUpstreamDataSourceFactory(dataSourceFactory)
                // With this flag, reads bypass the cache after an error occurs while reading from
                // it.
                setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
        }
    }

    override fun load(chapter: Chapter, autoPlay: Boolean) {
        val sourceId: Long = chapter.chapterId
        // Id 0 is rejected before currentSong changes, so the previous chapter stays current.
        if (sourceId == 0L) return
        currentSong = chapter
        // With lastSourceId 5, loading chapter 5 again gives false, so the player is re-prepared
        // only if it is missing or a restore is pending.
        val loadNew = sourceId != lastSourceId
        if (loadNew) {
            this.lastSourceId = sourceId
        }

        // A non-empty localPath wins over audioUrl.
        val url = if (chapter.localPath.isEmpty()) {
            chapter.audioUrl
        } else {
            chapter.localPath
        }
        if (url.isEmpty()) {
            listener?.onError(currentSong, "播放 url 为空")
            return
        }

        // Only spaces are encoded: "a b.mp3" becomes "a%20b.mp3", and other characters stay as
        // they are.
        val pattern = Pattern.compile(" ")
        val nameMatcher = pattern.matcher(url)
        val encodedUrl = nameMatcher.replaceAll("%20")

        val newUrl = urlResolver?.resolveUrl(encodedUrl, chapter)
        // The resolver's answer is used unless it is null or empty.
        val finalUrl = if (newUrl.isNullOrEmpty()) encodedUrl else newUrl

        // A fresh data source factory and media source are built on every load. They reach the
        // player only in the branches below.
        mediaSource = synchronized(this@AudioPlayer) {
            val mediaItem = MediaItem.fromUri(Uri.parse(finalUrl))
            dataSourceFactory = createDataSourceFactory()
            ProgressiveMediaSource.Factory(
                dataSourceFactory!!,
                DefaultExtractorsFactory()
            ).createMediaSource(mediaItem)
        }

        if (loadNew || exoPlayer == null) {
            synchronized(this@AudioPlayer) {
                // An existing player is reused for a new chapter. Only a missing one is built.
                exoPlayer ?: run {
                    val renderersFactory = DefaultRenderersFactory(context).apply {
                        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    }
                    trackSelectorParameters =
                        DefaultTrackSelector.ParametersBuilder(context).build()
                    trackSelector = DefaultTrackSelector(context).apply {
                        setParameters(trackSelectorParameters as DefaultTrackSelector.Parameters)
                    }
                    val builder = SimpleExoPlayer.Builder(context, renderersFactory)
                    exoPlayer = builder.setTrackSelector(trackSelector!!).build().apply {
                        addListener(listenerHolder.value)
                    }
                    exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, notificationsDisabled)

                    if (!notificationsDisabled) {
                        val state = exoPlayer?.playbackState
                        if (state != null) {
                            mediaNotifier.update(isPlayingNow(), state)
                        }
                    }
                }
            }

            // setMediaSource replaces the current item and prepare starts loading. The notifier
            // then shows state 2 (buffering).
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()

            if (!notificationsDisabled) {
                mediaNotifier.update(isPlaying = isPlayingNow(), state = 2)
            }
        }

        // Restore the playback position if player was reset:
        if (positionState.restorePending && !loadNew) {
            // Reached for the same chapter after a source error, so the saved media is prepared
            // again.
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()

            if (!notificationsDisabled) {
                mediaNotifier.update(isPlaying = isPlayingNow(), state = 2)
            }

            // With restorePosition 42000 and duration 300000 the player seeks to 42000. When the
            // saved duration is 0, no seek happens.
            if (positionState.duration != 0L && positionState.restorePosition != 0L) {
                exoPlayer?.seekTo(positionState.restorePosition)
            } else if (positionState.duration != 0L) {
                exoPlayer?.seekTo(positionState.duration)
            }
        }

        if (autoPlay) {
            exoPlayer?.playWhenReady = true
            // Clearing the flag lets later state changes reach the listener again.
            hasError = false
            if (!notificationsDisabled) {
                val state = exoPlayer?.playbackState
                if (state != null) {
                    mediaNotifier.update(isPlayingNow(), state)
                }
            }
        }
    }

    /**
     * Called by MediaNotifier through NotificationCallback.
     */
    override fun onPlayStart() {
        listener?.onPlayStart()
    }

    override fun onPlayStop() {
        listener?.onPlayStop()
    }

    override fun pause() {
        // Keeps the player and its media, so setting playWhenReady again resumes.
        exoPlayer?.playWhenReady = false
        if (!notificationsDisabled) {
            val state = exoPlayer?.playbackState
            if (state != null) {
                mediaNotifier.update(isPlayingNow(), state)
            }
        }
    }

    override fun stop() {
        exoPlayer?.apply {
            stop()
            // The player is released before its reference is dropped. lastSourceId is kept, so the
            // next load of the same chapter still prepares because exoPlayer is null.
            release()
            removeListener(listenerHolder.value)
        }
        exoPlayer = null
        if (!notificationsDisabled) {
            mediaNotifier.hide()
        }
    }

    private fun isPlayingNow(): Boolean {
        // Reports the play request, not whether audio is actually playing.
        return exoPlayer?.playWhenReady ?: false
    }

}
