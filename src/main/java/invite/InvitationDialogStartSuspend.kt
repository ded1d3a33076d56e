/*
 * Sets loading to false when the dialog's bind request starts.
 */
package invite

class InvitationDialogStartSuspend(private val viewModel: InvitationDialogViewModel) {

    suspend operator fun invoke() {
        viewModel.loading.postValue(false)
    }
}
