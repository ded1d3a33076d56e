/*
 * On a successful bind, clears AppConfig.inviteCode, sets loading to false and posts
 * response.data.user to followUser when both are non-null.
 */
package invite

import app.auth3.AppConfig
import com.norronex.main.task.http.InviteCodeRepository

class InvitationDialogSuccessHandler(private val viewModel: InvitationDialogViewModel) {
    suspend operator fun invoke(response: InviteCodeRepository.Rsp) {
        AppConfig.inviteCode = ""
        viewModel.loading.postValue(false)
        response.data?.user?.let {
            viewModel.followUser.postValue(it)
        }
    }

}
