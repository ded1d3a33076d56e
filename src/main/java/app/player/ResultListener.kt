package app.player

/**
 * Single-method callback that receives a PlayerEvent through onResult.
 */
interface ResultListener {

    fun onResult(carrier: PlayerEvent)
}
