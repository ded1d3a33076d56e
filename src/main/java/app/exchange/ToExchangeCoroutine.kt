/*
 * A suspend callback with no arguments; calling it does nothing.
 */
package app.exchange

internal class ToExchangeCoroutine : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
