/*
 * Follows the given user through UserInfoManager.toFollow: it posts followSucceeded from the first
 * callback, toasts the message from the second and posts followFinished from the third.
 */
package invite

import app.auth3.UserInfoManager
import app.ui.util.AppUtils.showToast

class InvitedFollowUserFollowSuspend(private val userId: Long, private val viewModel: InvitedFollowUserViewModel) {

    suspend operator fun invoke() {
        UserInfoManager.toFollow(userId,{
            viewModel.followSucceeded.postValue(true)
        },{ _, msg ->
            showToast(msg)
        },{
            viewModel.followFinished.postValue(true)
        })
    }
}
