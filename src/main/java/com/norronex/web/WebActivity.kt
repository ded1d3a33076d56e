/*
 * Hosts WebFragment in the activity's fragment container and passes the webpath and title intent
 * extras on as its arguments. Either extra may be null, and the fragment receives it as null. The
 * screen can be dragged, and it reports the page name web_page.
 */
package com.norronex.web

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import webbinding.ActivityWebBinding
import app.web.WebFragment

@Route(name = "Web页面",path = "/web/webpage")
class WebActivity: BaseActivity<ViewBinding>() {

    private var webPath: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        webPath = intent.getStringExtra("webpath")
        val title = intent.getStringExtra("title")
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val args = bundleOf(
                "webpath" to webPath,
                "title" to title
            )
            supportFragmentManager.commit {
                // Lets the fragment manager reorder and merge operations within this transaction.
                setReorderingAllowed(true)
                add(R.id.fragment_container_view, WebFragment::class.java, args)
            }
        }
    }

    override fun getPageName(): String = "web_page"

    override fun inflateBinding(): ViewBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Adds nothing beyond the base class; the setup happens in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isDraggable(): Boolean {
        return true
    }
}
