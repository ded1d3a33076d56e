package app.datasource

import app.data.model.SfmChapter

/** Position, duration and buffered position of a chapter, all in milliseconds. */
data class PlaybackProgress(
    val chapter: SfmChapter? = null,
    val position: Long = 0L,
    val duration: Long = 0L,
    val bufferedPosition: Long = 0L,
)
