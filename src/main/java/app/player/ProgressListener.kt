package app.player

/**
 * Single-method callback that receives a position and a duration as Long values.
 */
interface ProgressListener {
    fun onProgress(position: Long, duration: Long)
}
