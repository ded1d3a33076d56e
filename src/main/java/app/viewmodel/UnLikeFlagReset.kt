package app.viewmodel

/**
 * Start hook for cancelling a like; it is given no view model and changes no state.
 */
class UnLikeFlagReset : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
