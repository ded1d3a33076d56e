/*
 * Suspending extension of ListenViewModel whose body performs no work.
 */
package app.viewmodel

internal suspend fun ListenViewModel.`weekDurationLambda`() {

}
