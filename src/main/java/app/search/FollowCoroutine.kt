/*
 * Asks UserInfoManager to follow a user from the search results; its last callback marks the item
 * followed, rebuilds the list and logs a click to both trackers.
 */
package app.search

import analytics.TrackerHolder
import app.auth3.UserInfoManager
import app.factory.EventFactory
import app.ui.util.AppUtils
import search.UserDelegate

internal suspend fun followCoroutine(
    uid: String,
    viewModel: SearchViewModel,
    item: UserDelegate.UserModel
) {
    // uid.toLong() throws NumberFormatException for a non-numeric uid, before any request is made.
    UserInfoManager.toFollow(uid.toLong(), {
        viewModel.followUpdated.postValue(true)
    }, { _, msg ->
        AppUtils.showToast(msg)
    }, {
        item.user.isFollow = true
        viewModel.buildItems()
        EventFactory.create(9, null, "uid", uid).bundle.let { bundle ->
            TrackerHolder.primary?.logDetailedEvent("follow_click", "search_result", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("follow_click", "search_result", null, bundle)
        }
    })
}
