package app.viewmodel

/**
 * Start hook for unsubscribing; invoking it changes no state.
 */
class ListenUnSubscribeStart {
    suspend operator fun invoke() {
    }
}
