/*
 * Sets the owner's loadingNext flag to false.
 */
package app.viewmodel

suspend fun LoadNextStart(owner: HistoryViewModel) {
    owner.loadingNext = false
}
