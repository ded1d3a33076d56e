/*
 * Error callback for the profile edit: it posts the message, which may be null, to toastMessage
 * and ignores the code.
 */
package app.edit.personal

internal class EditPersonalErrorAction(private val viewModel: EditPersonalViewModel) : suspend (Int, String?) -> Unit {
    override suspend operator fun invoke(code: Int, message: String?) {
        viewModel.toastMessage.postValue(message)
    }
}
