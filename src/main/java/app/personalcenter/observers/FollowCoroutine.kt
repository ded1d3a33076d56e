/*
 * Follow counterpart of the unfollow action, written as a suspend function that the caller must
 * run inside a coroutine. Its callbacks post to the view model's follow LiveData, show a toast
 * with the given message, and log follow_click to both trackers.
 */
package app.personalcenter.observers

import androidx.core.os.bundleOf
import analytics.TrackerHolder
import app.auth3.UserInfoManager
import app.ui.util.AppUtils

suspend fun FollowCoroutine(targetUserId: Long, viewModel: PersonalCenterViewModel) {
    UserInfoManager.toFollow(targetUserId, {
        viewModel._followDoneLiveData.postValue(true)
    }, { _, message ->
        AppUtils.showToast(message)
    }, {
        // Posts true, the opposite of the false posted by ConfirmUnfollowAction; the same uid
        // bundle then goes to each tracker that is present.
        viewModel._followedLiveData.postValue(true)
        bundleOf("uid" to targetUserId).let { params ->
            TrackerHolder.primary?.logDetailedEvent(
                "follow_click",
                "profile",
                label = null, params = params
            )
            TrackerHolder.secondary?.logDetailedEvent(
                "follow_click",
                "profile",
                label = null, params = params
            )
        }
    })
}
