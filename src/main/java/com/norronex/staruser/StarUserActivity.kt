/*
 * Hosts the star-user screen by inflating a layout whose root must be a FragmentContainerView and
 * wrapping that root in a FragmentBinding; the base title bar is hidden and the page title is
 * empty.
 */
package com.norronex.staruser

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.view.FragmentBinding
import fm.kaka.android.R
import java.util.Objects

@Route(path = "/mine/StarUserActivity")
class StarUserActivity : BaseActivity<ViewBinding>() {
    override fun pageTitle(): String = ""
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.mine_activity_star_user, null, false)
        Objects.requireNonNull(view, "rootView")
        // Any other root view type would throw a ClassCastException here.
        val fragmentView = view as FragmentContainerView
        return FragmentBinding(fragmentView, fragmentView, 1)
    }

    override fun hideTitleBar(): Boolean = true
}
