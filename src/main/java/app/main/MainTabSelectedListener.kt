/*
 * Reacts to selection on the main tab strip: every selection refreshes listenViewModel and then
 * shows or hides contentLayout by tab position, while unselect and reselect do nothing.
 */
package app.main

import android.view.View
import app.binding.DrawerLayoutBinding
import com.norronex.main.MainActivity
import com.google.android.material.tabs.TabLayout

class MainTabSelectedListener(val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.listenViewModel.refresh()
        val viewBinding: DrawerLayoutBinding = activity.binding
        // The content layout is hidden while the task tab is selected.
        if (tab.position == activity.indexOfTab("task")) {
            // INVISIBLE keeps contentLayout's space in the layout, unlike the GONE that
            // MainEventObserver's type 2 uses.
            viewBinding.contentLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
