/*
 * Runs when the user confirms an unfollow from a bottom dialog. It closes the dialog, shows the
 * fragment's loading dialog and starts the unfollow request in the view model's scope. Its three
 * callbacks report back through the view model's public follow LiveData fields, a toast, and two
 * analytics trackers.
 */
package app.personalcenter.observers

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import analytics.TrackerHolder
import app.auth3.UserInfoManager
import app.ui.util.AppUtils
import com.norronex.personalcenter.PersonalCenterFragment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import kotlinx.coroutines.launch

class ConfirmUnfollowAction(
    private val dialog: BottomDialog,
    private val fragment: PersonalCenterFragment
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        fragment.showLoadingDialog()
        val targetUserId = fragment.userId?.toLong() ?: return
        val viewModel = fragment.viewModel
        // The request runs in viewModelScope, so it is cancelled with the view model, not with
        // this action or the already dismissed dialog.
        viewModel.viewModelScope.launch {
            UserInfoManager.toUnFollow(targetUserId, {
                viewModel._followDoneLiveData.postValue(true)
            }, { _, message ->
                AppUtils.showToast(message)
            }, {
                // This callback marks the profile as not followed and sends the same
                // unfollow_click event, keyed by uid, to each tracker that is set; a null tracker
                // is skipped.
                viewModel._followedLiveData.postValue(false)
                bundleOf("uid" to targetUserId).let { params ->
                    TrackerHolder.primary?.logDetailedEvent(
                        "unfollow_click",
                        "profile",
                        label = null, params = params
                    )
                    TrackerHolder.secondary?.logDetailedEvent(
                        "unfollow_click",
                        "profile",
                        label = null, params = params
                    )
                }
            })
        }
    }
}
