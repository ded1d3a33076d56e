/*
 * Shows a star-user list whose view model is a FollowingRepositoryProvider, created lazily through
 * a ViewModelProvider scoped to this fragment.
 */
package app.following.ui

import androidx.lifecycle.ViewModelProvider
import app.staruser.BaseStarUserViewModel
import app.staruser.StarUserListFragment

class FollowingFragment : StarUserListFragment<BaseStarUserViewModel>() {

    private val viewModelLazy: Lazy<FollowingRepositoryProvider> = lazy { ViewModelProvider(this).get(FollowingRepositoryProvider::class.java) }

    override fun getViewModel(): BaseStarUserViewModel = viewModelLazy.value
}
