/*
 * Marks the first load finished by clearing the flag and posting false.
 */
package app.find.viewmodel

internal suspend fun FindViewModel.loadFirstDone() {
    loading = false
    loadingState.postValue(false)
}
