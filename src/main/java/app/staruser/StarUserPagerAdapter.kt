/*
 * Supplies the pages of a ViewPager2: the following and follower lists, both built once up front
 * with the same userId argument.
 */
package app.staruser

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.follower.ui.FollowerFragment
import app.following.ui.FollowingFragment
import com.norronex.staruser.StarUserFragment

class StarUserPagerAdapter(
    fragment: StarUserFragment,
    val pageCount: Int,
    starUserId: Long
) : FragmentStateAdapter(fragment) {
    var fragments: MutableMap<Int, Fragment> = mutableMapOf()

    init {
        val followingFragment = FollowingFragment().apply {
            arguments = bundleOf("userId" to starUserId)
        }

        val followerFragment = FollowerFragment().apply {
            arguments = bundleOf("userId" to starUserId)
        }
        fragments[0] = followingFragment
        fragments[1] = followerFragment

    }

    /**
     * Only keys 0 and 1 are filled, so pageCount must stay within 2; the same instance is returned
     * on every call.
     */
    override fun createFragment(position: Int) = fragments[position]!!

    override fun getItemCount() = pageCount
}
