/*
 * Publishes the title through postValue, so callers may run off the main thread.
 */
package app.find.viewmodel

internal suspend fun FindViewModel.loadFirstTitle(index: Int, title: String) {
    this@loadFirstTitle.title.postValue(title)
}
