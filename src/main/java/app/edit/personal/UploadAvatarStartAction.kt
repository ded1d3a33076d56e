/*
 * Start callback for the avatar upload; it posts false to isLoading.
 */
package app.edit.personal

internal class UploadAvatarStartAction(private val viewModel: EditPersonalViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.isLoading.postValue(false)
    }
}
