/*
 * Hosts the ranking screen as three tabs over a ViewPager2, with one BookRankFragment each for
 * daily, weekly and monthly ranking, told apart by the "type" argument. onActivityCreated creates
 * the fragments, installs the pager adapter, links the tabs to the pages and adds the
 * bold-on-select listener. It then selects the tab named by the activity's "type" extra.
 * TabTypefaceListener only changes the typeface of a tab's custom text view.
 */
package app.rank2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fm.kaka.android.R
import fm.kaka.android.databinding.MainBookRankAllFragmentBinding

open class RankPagerFragment : BaseBindingFragment<ViewBinding>() {

    private val intentType: String? by lazy { activity?.intent?.getStringExtra("type") }
    /**
     * Holds the three page fragments by key; it is filled in onActivityCreated and read by the
     * pager adapter's createFragment.
     */
    private val fragments = mutableMapOf<String, Fragment>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return MainBookRankAllFragmentBinding.inflate(inflater, parent, false)
    }


    companion object {
        /**
         * Index of the daily tab, selected for "daily_ranking".
         */
        const val DEFAULT_TAB = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragments["dailyFragment"] = BookRankFragment().also {
            it.arguments = android.os.Bundle().apply {
                putString("type", "daily")
            }
        }
        fragments["weeklyFragment"] = BookRankFragment().also {
            it.arguments = android.os.Bundle().apply {
                putString("type", "weekly")
            }
        }
        fragments["monthlyFragment"] = BookRankFragment().also {
            it.arguments = android.os.Bundle().apply {
                putString("type", "monthly")
            }
        }

        (binding!! as MainBookRankAllFragmentBinding).vpContainer.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3
            // Positions 0, 1 and 2 map to daily, weekly and monthly; any other position falls back
            // to the monthly fragment.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> fragments["dailyFragment"]!!
                    1 -> fragments["weeklyFragment"]!!
                    2 -> fragments["monthlyFragment"]!!
                    else -> fragments["monthlyFragment"]!!
                }
            }
        }

        // Attached after the pager adapter is set, since TabLayoutMediator.attach fails when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(
            (binding!! as MainBookRankAllFragmentBinding).tabs,
            (binding!! as MainBookRankAllFragmentBinding).vpContainer,
            MultiTypeCallback.KIND_0
        ).attach()
        (binding!! as MainBookRankAllFragmentBinding).tabs.addOnTabSelectedListener(TabTypefaceListener())
        // A "type" extra with any value other than the three rankings leaves the current tab
        // unchanged.
        if (activity?.intent?.hasExtra("type")!!) {
            when (activity?.intent?.getStringExtra("type")) {
                "daily_ranking" -> (binding!! as MainBookRankAllFragmentBinding).tabs.selectTab((binding!! as MainBookRankAllFragmentBinding).tabs.getTabAt(DEFAULT_TAB))
                "weekly_ranking" -> (binding!! as MainBookRankAllFragmentBinding).tabs.selectTab((binding!! as MainBookRankAllFragmentBinding).tabs.getTabAt(1))
                "monthly_ranking" -> (binding!! as MainBookRankAllFragmentBinding).tabs.selectTab((binding!! as MainBookRankAllFragmentBinding).tabs.getTabAt(2))
            }
        }
    }

    class TabTypefaceListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        /**
         * Both callbacks do nothing when the tab has no custom view or that view has no
         * tv_tab_name.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
