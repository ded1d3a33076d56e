package app.player

/**
 * Single-method callback that receives a PlayerEvent through onComplete.
 */
interface CompletionListener {

    fun onComplete(carrier: PlayerEvent)
}
