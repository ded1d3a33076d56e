/*
 * Suspend callback with no arguments whose body is empty, so calling it does nothing.
 */
package app.viewmodel

class HistoryCollectionLoadFirstStart : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
