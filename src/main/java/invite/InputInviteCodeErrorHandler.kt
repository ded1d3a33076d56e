/*
 * Handles a failed invite-code bind: it shows a fixed error toast, clears loading and posts the
 * server's message to errorMessage, and the code argument is not read. Because loading is set
 * synchronously, this must run on the main thread.
 */
package invite

import fm.kaka.android.R
import app.ui.util.AppUtils.showToast
import app.util.AppResources.getString2

class InputInviteCodeErrorHandler(private val viewModel: InputInviteCodeViewModel) {

    suspend operator fun invoke(code: Int,
                          errorMessage: String) {
        showToast(getString2(R.string.main_pl_error_invite_code))
        viewModel.loading.value = false
        viewModel.errorMessage.postValue(errorMessage)
    }

}
