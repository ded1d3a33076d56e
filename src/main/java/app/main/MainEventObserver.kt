/*
 * Routes main-screen events to the MainActivity, with the constructor's type fixed for each
 * instance and choosing which branch every onChanged call runs. Each branch casts the incoming
 * value to what it expects and then updates the activity's binding, navigates, or finishes the
 * activity. Type 0 builds the tab list, pager adapter, tab mediator and selection listener. Types
 * 5, 6 and 9 find the task tab or a named tab through activity.indexOfTab, and they do nothing
 * when getTabAt finds no tab there.
 */
package app.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.auth3.AppConfig
import app.base.BaseBindingFragment
import app.binding.DrawerLayoutBinding
import app.bundle.BundleBuilder
import app.data.model.AssignmentItem
import app.data.model.InvitationInfo
import app.fm.callbacks.ActionDispatcher
import app.kvstore.ReferrerPrefs
import router.Router
import text.StringUtils
import analytics.TrackerHolder
import app.util.AppResources
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.LogoutEvent
import com.norronex.data.event.MainTabEvent
import com.norronex.data.event.MineDataEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.main.MainActivity
import com.norronex.main.task.http.PromotePopRepository.PopupInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import fm.kaka.android.R

class MainEventObserver(val activity: MainActivity, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            1 -> {
                // The cast event is not read; the login itself goes to the view model, and the
                // invitation dialog follows only when an invite code is set.
                val event = t as LoginEvent?
                activity.mainViewModel.onLoggedIn()
                if (!StringUtils.isBlank(AppConfig.inviteCode)) {
                    val invitationActivity =
                        Router.getInstance().build("/main/InvitationDialogActivity")
                            .withParcelable("invite_info", InvitationInfo(AppConfig.inviteCode))
                    val viewBinding = activity.binding
                    // The page id comes from the fragment of the current pager position when that
                    // position is inside tabs, and falls back to "" when the fragment is not a
                    // BaseBindingFragment; for example, with 3 tabs and currentItem 1 it is the id
                    // of tabs[1]'s fragment, while currentItem 5 gives "main".
                    val currentTabId =
                        if (activity.tabs.size > viewBinding.viewPager.currentItem) {
                            (activity.tabs[viewBinding.viewPager.currentItem].createFragment() as? BaseBindingFragment<*>)?.getPageId()
                                ?: ""
                        } else
                            "main"
                    invitationActivity.withString(
                        "follow_user_page_id",
                        currentTabId
                    ).navigation()
                }
            }

            2 -> {
                // This is a non-null cast, so a null or non-Boolean value throws instead of being
                // ignored.
                val showEnable = t as Boolean
                val viewBinding = activity.binding
                viewBinding.contentLayout.visibility = if (showEnable) View.VISIBLE else View.GONE
            }

            3 -> {
                val item = t as AssignmentItem?
                val viewBinding: DrawerLayoutBinding =
                    activity.binding
                // Only an unfinished item shows its award, with the image and no animation; for
                // example, awardCoins 50 shows "+50". A null item or any non-zero finished value
                // shows the time-get text with the animation.
                if (item != null && item.finished == 0) {
                    viewBinding.titleView.text = "+${item.awardCoins}"
                    viewBinding.animationView.visibility = View.INVISIBLE
                    viewBinding.imageView.visibility = View.VISIBLE
                } else {
                    viewBinding.titleView.text =
                        AppResources.getString(R.string.main_time_get)
                    viewBinding.animationView.visibility = View.VISIBLE
                    viewBinding.imageView.visibility = View.INVISIBLE
                }
            }

            4 -> {
                val percentage = t as Int
                val viewBinding: DrawerLayoutBinding =
                    activity.binding
                viewBinding.progressView.setProgress(percentage)
            }

            5 -> {
                val str = t as String?
                val viewBinding: DrawerLayoutBinding =
                    activity.binding
                val tabAt =
                    viewBinding.mainTabs.getTabAt(
                        activity.indexOfTab("task")
                    )
                val find = tabAt?.customView?.findViewById<TextView>(R.id.tv_name)
                if (find != null) {
                    find.text = str
                }
            }

            6 -> {
                val str = t as String?
                val viewBinding: DrawerLayoutBinding =
                    activity.binding
                val tabAt =
                    viewBinding.mainTabs.getTabAt(
                        activity.indexOfTab("task")
                    )
                val find = tabAt?.customView?.findViewById<TextView>(R.id.tv_red_point)
                // Blank or null text leaves the previous text in place and only hides the badge,
                // so "3" shows "3" but "" just hides whatever was there.
                if (str != null) {
                    if (!StringUtils.isBlank(str)) {
                        find?.text = str
                    }
                }
                find?.visibility =
                    if (str == null || StringUtils.isBlank(str)) View.GONE else View.VISIBLE
            }

            7 -> {
                val popupInfo = t as PopupInfo
                // The frequency is reset before the invitationShown check, so it resets even when
                // the promote dialog is skipped.
                ReferrerPrefs.promotePopFrequency = 0
                if (!activity.invitationShown) {
                    val parcelable = Router.getInstance().build("/main/PromoteDialogActivity")
                        .withString("promote_pop_img", popupInfo.image)
                        .withString(
                            "promote_pop_action_url",
                            popupInfo.actionUrl
                        )
                    // A null popupId becomes 0 both in the dialog extras and in the tracking
                    // bundle, so the two always report the same id.
                    val id = popupInfo.popupId
                    parcelable.withInt(
                        "promote_pop_id",
                        id ?: 0
                    ).navigation()
                    val builder =
                        BundleBuilder(9, null)
                    builder.putInt("popup_id", id ?: 0)
                    val bundle = builder.bundle as Bundle
                    // Both trackers get the same bundle, and each one is skipped when it is null.
                    TrackerHolder.primary?.logDetailedEvent(
                        "popup_show",
                        "main",
                        null,
                        bundle
                    )
                    TrackerHolder.secondary?.logDetailedEvent(
                        "popup_show",
                        "main",
                        null,
                        bundle
                    )
                }
            }

            8 -> {
                val event: ShowDrawerEvent = t as ShowDrawerEvent
                val viewBinding = activity.binding
                if (event.show) {
                    // Opens the drawer at the start edge, failing if none is attached there.
                    viewBinding.secondaryDrawer.openDrawer(8388611)
                    // Observers of MineDataEvent must subscribe with this same key, the string of
                    // MineDataEvent.event's hash code, or they won't receive the post.
                    LiveEventBus.get<MineDataEvent>(MineDataEvent.event.hashCode().toString())
                        .post(MineDataEvent(true))
                } else if (viewBinding.secondaryDrawer.isDrawerOpen(viewBinding.linearLayout)) {
                    // Closing happens only when the drawer holding linearLayout is open, and
                    // closeDrawers then closes every open drawer.
                    viewBinding.secondaryDrawer.closeDrawers()
                }
            }

            9 -> {
                val tabEvent = t as MainTabEvent
                val viewBinding = activity.binding
                // If indexOfTab returns a position with no tab, getTabAt gives null and no tab is
                // selected.
                viewBinding.mainTabs.getTabAt(
                    activity.indexOfTab(tabEvent.value)
                )?.select()
            }

            0 -> {
                val showEnable = t as Boolean?
                if (showEnable == true) {
                    // The mine fragment goes into ll_menu_container under the tag "mine"; a false
                    // or null value returns without touching the screen.
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.ll_menu_container,
                        (Router.getInstance().build("/mine/MineFragment").navigation() as Fragment),
                        "mine"
                    )
                    transaction.commit()
                    // The order here sets the tab positions (find 0, task 1, listen 2), and
                    // MainPagerAdapter reads this list, so it is set before the adapter is
                    // assigned.
                    activity.tabs = arrayListOf<MainActivity.TabItem>(
                        activity.TabItem(
                            "find",
                            R.string.discover,
                            R.drawable.main_tab_find_selector
                        ),
                        activity.TabItem(
                            "task",
                            R.string.tab_task,
                            R.drawable.main_tab_task_selector
                        ),
                        activity.TabItem(
                            "listen",
                            R.string.library,
                            R.drawable.main_tab_listen_selector
                        )
                    )
                    val viewBinding: DrawerLayoutBinding =
                        activity.binding
                    // Swiping is turned off, so pages change only through tab selection.
                    viewBinding.viewPager.setUserInputEnabled(false)
                    viewBinding.viewPager.adapter =
                        MainPagerAdapter(activity)
                    val tabLayout = viewBinding.mainTabs
                    // Old tabs are cleared so that the mediator rebuilds the strip from the new
                    // adapter instead of adding to stale tabs.
                    tabLayout.removeAllTabs()
                    tabLayout.setTabMode(1)
                    // The mediator takes auto-refresh as true and smooth scroll as false, and
                    // ActionDispatcher serves as the strategy that configures each tab.
                    com.google.android.material.tabs.TabLayoutMediator(
                        tabLayout,
                        viewBinding.viewPager,
                        true,
                        false,
                        ActionDispatcher(activity)
                    ).attach()
                    // Registers the selection listener only once.
                    val listener = MainTabSelectedListener(activity)
                    tabLayout.addOnTabSelectedListener(listener)
                    return
                }
                return
            }

            else -> {
                // Every type outside 0–9 ends here and finishes the activity; the cast value is
                // not used.
                val event = t as LogoutEvent?
                activity.finish()
            }
        }
    }
}
