/*
 * Handles a failed bind from the invitation dialog: it logs the message under the view model's
 * tag, posts it to errorMessage and sets loading to false.
 */
package invite

import android.util.Log

class InvitationDialogErrorHandler(private val viewModel: InvitationDialogViewModel) {

    suspend operator fun invoke(code: Int,
                          errorMessage: String) {
        Log.e(viewModel.tag, "saveCode errorMessage:${errorMessage}")
        viewModel.errorMessage.postValue(errorMessage)
        viewModel.loading.postValue(false)
    }

}
