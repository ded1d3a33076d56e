/*
 * Switches a tab's label between bold when selected and normal when unselected. Tabs without a
 * custom view or without a tv_tab_name TextView are left unchanged, and reselecting a tab does
 * nothing.
 */
package com.norronex.staruser

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import fm.kaka.android.R

class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView
            ?.findViewById<TextView>(R.id.tv_tab_name)
            ?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView
            ?.findViewById<TextView>(R.id.tv_tab_name)
            ?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
