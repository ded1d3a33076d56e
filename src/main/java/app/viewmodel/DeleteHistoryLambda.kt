/*
 * Declares a suspending extension of HistoryCollectionViewModel whose body performs no work.
 */
package app.viewmodel

internal suspend fun HistoryCollectionViewModel.`deleteHistoryLambda`() {
}
