package app.player

import app.data.model.SfmChapter

/**
 * One player state change: state is IDLE, BUFFERING, PLAYING, PAUSE, SWITCH or ERROR. For IDLE,
 * isReady is true when playback was stopped and false when the chapter played to its end; for
 * SWITCH, fromChapter is the chapter played before.
 */
class PlayerEvent(
    @JvmField val state: String,
    @JvmField val chapter: SfmChapter?,
    @JvmField val fromChapter: SfmChapter? = null,
    @JvmField val isReady: Boolean = false,
    @JvmField val errorMessage: String? = null,
) {
    val type: String get() = state

    override fun toString() = "PlayerEvent($state, ${chapter?.chapterId}, from=${fromChapter?.chapterId}, ready=$isReady)"

    companion object {
        const val IDLE = "IDLE"
        const val BUFFERING = "BUFFERING"
        const val PLAYING = "PLAYING"
        const val PAUSE = "PAUSE"
        const val SWITCH = "SWITCH"
        const val ERROR = "ERROR"
    }
}
