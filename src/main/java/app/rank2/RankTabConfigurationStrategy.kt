package app.rank2

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fm.kaka.android.R

/**
 * The ranking tabs: daily, weekly and monthly, in the pager's order, each in the channel tab view.
 */
object RankTabConfigurationStrategy : TabLayoutMediator.TabConfigurationStrategy {
    private val titles = intArrayOf(R.string.main_daily_ranking, R.string.main_weekly_ranking, R.string.main_monthly_ranking)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.channel_tab_view)
        tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setText(titles[position])
    }
}
