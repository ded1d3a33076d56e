/*
 * Suspending error handler on ListenViewModel that takes a code and a message; its body does
 * nothing.
 */
package app.viewmodel

internal suspend fun ListenViewModel.`weekDurationErrorLambda`(
    value: Int,
    message: String
) {

}
