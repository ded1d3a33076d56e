/*
 * Plain class whose operator invoke sets the view model's loading back to false.
 */
package app.viewmodel

class ListenLoadNextFlagReset(private val viewModel: ListenViewModel) {
    suspend operator fun invoke() {
        viewModel.loading = false
    }
}
