/*
 * List view model that builds a FollowingRepository for each page request from the user id and
 * paging cursor.
 */
package app.following.ui

import app.staruser.StarUserListViewModel
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.staruser.following.FollowingRepository

class FollowingRepositoryProvider : StarUserListViewModel<FollowingRepository>() {
    override fun fetchPage(userId: Long, cursor: String?): FollowingRepository = FollowingRepository(userId, cursor)
}
