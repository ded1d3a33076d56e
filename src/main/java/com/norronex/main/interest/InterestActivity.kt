/*
 * Shows the interest screen by adding an InterestFragment under the route /interest/interest.
 */
package com.norronex.main.interest

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import binding.InterestBinding
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import interest.ui.InterestFragment

@Route(path = "/interest/interest")
class InterestActivity : BaseActivity<ViewBinding>() {

    override fun createViewBinding(): ViewBinding = InterestBinding.inflate(layoutInflater)

    /**
     * Unlike the other activities here, it does not override setupToolbar, so this class sets no
     * navigation click handler.
     */
    override fun hasToolbar(): Boolean = true

    override fun getPageName(): String = "interest"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start; after recreation the fragment already in the container is
        // restored.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, InterestFragment())
            }
        }
    }

}
