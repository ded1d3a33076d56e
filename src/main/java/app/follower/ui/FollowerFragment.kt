package app.follower.ui

import androidx.lifecycle.ViewModelProvider
import app.staruser.BaseStarUserViewModel
import app.staruser.StarUserListFragment
import app.staruser.StarUserListViewModel
import com.norronex.staruser.followers.FollowersRepository

/** The followers page of a user's follow lists. */
class FollowerFragment : StarUserListFragment<BaseStarUserViewModel>() {

    private val viewModelLazy: Lazy<FollowersViewModel> = lazy { ViewModelProvider(this).get(FollowersViewModel::class.java) }

    override fun getViewModel(): BaseStarUserViewModel = viewModelLazy.value
}

/** Pages through the users who follow the given user. */
class FollowersViewModel : StarUserListViewModel<FollowersRepository>() {
    override fun fetchPage(userId: Long, callback: String?): FollowersRepository = FollowersRepository(userId, callback)
}
