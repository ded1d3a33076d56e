/*
 * Start callback for the profile edit; it posts false to isLoading.
 */
package app.edit.personal

internal class EditPersonalStartAction(private val viewModel: EditPersonalViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.isLoading.postValue(false)
    }
}
