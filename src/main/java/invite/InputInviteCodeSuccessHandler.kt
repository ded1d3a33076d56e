/*
 * Handles a successful invite-code bind: it shows a success toast, sets loading to true and posts
 * response.data.user to followUser when both are non-null. Because loading is set synchronously,
 * this needs the main thread.
 */
package invite

import com.norronex.main.task.http.InviteCodeRepository
import fm.kaka.android.R
import app.ui.util.AppUtils.showToast
import app.util.AppResources.getString2

class InputInviteCodeSuccessHandler(private val viewModel: InputInviteCodeViewModel) {
    suspend operator fun invoke(response: InviteCodeRepository.Rsp) {
        showToast(getString2(R.string.main_pl_get_invite_code_success))
        viewModel.loading.value = true
        response.data?.user?.let {
            viewModel.followUser.postValue(it)
        }
    }

}
