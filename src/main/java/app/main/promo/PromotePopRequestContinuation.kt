/*
 * Suspending, argument-free callback whose body does nothing when invoked.
 */
package app.main.promo

class PromotePopRequestContinuation : (suspend () -> Unit) {
    override suspend fun invoke() {

    }
}
