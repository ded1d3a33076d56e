/*
 * Hosts the personal center screen under the routed path, using a layout whose root is a fragment
 * container wrapped as the view binding. The title is empty, the toolbar is shown and initView
 * does nothing.
 */
package com.norronex.personalcenter

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import fm.kaka.android.R
import app.view.FragmentBinding
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Objects

@Route(path = "/mine/PersonalCenterActivity")
class PersonalCenterActivity : BaseActivity<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.mine_activity_personal_center, null, false)
        Objects.requireNonNull(view, "rootView")
        // The cast throws if the layout's root view is ever changed to something other than a
        // FragmentContainerView.
        val containerView = view as FragmentContainerView
        return FragmentBinding(containerView, containerView, 0)
    }

    override fun pageTitle(): String = ""

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun showToolbar(): Boolean = true
}
