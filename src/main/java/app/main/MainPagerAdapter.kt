/*
 * Supplies ViewPager2 pages from activity.tabs, so the page count and order follow that list, and
 * each position's fragment comes from its tab's createFragment.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norronex.main.MainActivity

class MainPagerAdapter(val activity: MainActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return activity.tabs[position].createFragment()
    }

    override fun getItemCount(): Int {
        return activity.tabs.size
    }

}
