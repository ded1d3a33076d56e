package app.datasource

import app.data.model.SfmChapter

/**
 * One audio engine that plays one chapter at a time; AudioPlayer implements it over ExoPlayer.
 * The listener gets the state codes 1 stopped, 2 buffering, 3 playing, 4 paused, 6 error.
 */
interface Player {

    fun setListener(listener: Listener)

    fun getCurrentSong(): SfmChapter?

    fun setSourceId(sourceId: Long)

    fun setPlaybackSpeed(keepPitch: Boolean, speed: Float)

    fun getPosition(): Long

    fun getAudioSessionId(): Int

    fun getDuration(): Long

    /** The current playback speed. */
    fun getPlaybackSpeed(): Float

    fun getPlaybackState(): Int

    fun seekTo(position: Long)

    fun notifyProgress(progress: PlaybackProgress)

    fun isPlaying(): Boolean

    fun load(chapter: SfmChapter, autoPlay: Boolean)

    fun pause()

    fun stop()

    interface Listener {
        fun onProgress(progress: PlaybackProgress)

        fun onStateChanged(chapter: SfmChapter?, playWhenReady: Boolean, state: Int)

        fun onError(chapter: SfmChapter?, message: String)

        fun onPlayStart()

        fun onPlayStop()
    }
}
