/*
 * Shows the about page. It inflates mine_activity_about itself and wraps that view in a
 * ViewBinding, and initView then fills the toolbar title, the app name and the formatted version
 * text from resources.
 */
package com.norronex.about

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.util.AppInfo
import app.util.AppResources
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R

/** The about page the mine tab opens: the app's name and the version installed. */
@Route(path = "/mine/AboutActivity")
class AboutActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.mine_activity_about, null, false)
        // The layout is inflated with no parent, so this lambda binding only hands back that root
        // view; binding.root in initView is this same view, and every lookup there searches under
        // it.
        return ViewBinding { view }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = binding.root
        root.findViewById<Toolbar>(R.id.toolbar).apply {
            title = AppResources.getString(R.string.mine_about)
            setNavigationOnClickListener { finish() }
        }
        root.findViewById<TextView>(R.id.tv_name).text = AppResources.getString(R.string.app_name)
        root.findViewById<TextView>(R.id.tv_version).text =
            AppResources.getFormattedString(R.string.mine_about_version, AppInfo.getVersionName())
    }

    override fun getPageName(): String = "about"
}
