/*
 * Builds the star-user tab screen in two steps: createBinding inflates the layout and checks for
 * each required child view, then initView reads the user id, starting tab and name from the host
 * activity's intent and wires up the toolbar, pager and tabs. The pager gets one page per title in
 * a string array. TabLayoutMediator links tabs to pages through Dispatcher, and TabStyleListener
 * bolds the selected tab's label. initView casts viewBinding to StarUserBinding, so it relies on
 * createBinding having run first and returned that type.
 */
package com.norronex.staruser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.toolkit.App
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.StarUserBinding
import fm.kaka.android.R
import app.edit.personal.ClickHandler
import titlebar.TitleLayoutBinding
import app.ui.util.ViewFinder
import app.staruser.Dispatcher
import app.staruser.StarUserPagerAdapter

@Route(path = "/mine/StarUserFragment")
class StarUserFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These defaults only last until initView replaces them with values from the intent.
     */
    var userId : Long? = 0
    var position : Int? = DEFAULT_INDEX
    var userName : String? = null

    override fun initView(bundle: Bundle?) {
        // If the app instance or its resources are absent, or the lookup throws, the titles fall
        // back to an empty array and the adapter gets zero pages.
        val tabsTitle = try {
            App.INSTANCE?.resources?.getStringArray(R.array.mine_staruser_tab_names) ?: arrayOf()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayOf<String>()
        }

        // Missing extras fall back to 0, tab 0 and an empty name, and the same defaults apply when
        // there is no host activity.
        userId = activity?.intent?.getLongExtra("userId", 0L) ?: 0L
        position= activity?.intent?.getIntExtra("position", 0) ?: 0
        userName= activity?.intent?.getStringExtra("userName") ?: ""

        (viewBinding!! as StarUserBinding).let { viewBinding ->
            // 标题
            (viewBinding.titleLayout.toolbar as Toolbar).let { toolbar ->
                toolbar.title = userName
                toolbar.setNavigationOnClickListener(ClickHandler(this))
            }

            // 设置Adapter
            viewBinding.pager.adapter = userId?.let { StarUserPagerAdapter(this, tabsTitle.size, it) }

            // 设置下拉相挤
            viewBinding.pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER

            // 设置当前页面
            viewBinding.pager.currentItem = position ?: DEFAULT_INDEX

            // 设置显示关联
            TabLayoutMediator(viewBinding.tabLayout, viewBinding.pager, Dispatcher(this, tabsTitle)).attach()

            // The listener is added after attach, so the tab already selected during setup does
            // not trigger it; only later selection changes restyle labels.
            viewBinding.tabLayout.addOnTabSelectedListener(TabStyleListener())
        }
    }

    override fun pageTitle(): String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding {
        // The inflater parameter is not used; the fragment's own layoutInflater inflates the view
        // without a parent.
        val view = layoutInflater.inflate(R.layout.mine_fragment_star_user, null, false)
        // id of the child that is checked next, reported if it is missing
        var id = R.id.pager
        val pager = ViewFinder.findChildViewById(view, R.id.pager) as ViewPager2?
        if (pager != null) {
            id = R.id.tab_layout
            val tabLayout = ViewFinder.findChildViewById(view, R.id.tab_layout) as TabLayout?
            if (tabLayout != null) {
                id = R.id.title_layout
                val titleView = ViewFinder.findChildViewById<View>(view, R.id.title_layout)
                if (titleView != null) {
                    val titleLayout = TitleLayoutBinding.bind(titleView)
                    id = R.id.view_spec
                    val viewSpec = ViewFinder.findChildViewById<View>(view, R.id.view_spec)
                    if (viewSpec != null) {
                        // The root of mine_fragment_star_user is assumed to be a LinearLayout.
                        return StarUserBinding(view as LinearLayout, pager, tabLayout, titleLayout, viewSpec)
                    }
                }
            }
        }
        // This is reached when any required child is null, and id names the first missing one; for
        // example, a pager with no tab_layout leaves id at R.id.tab_layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
