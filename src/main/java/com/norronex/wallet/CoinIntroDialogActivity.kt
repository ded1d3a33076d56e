/*
 * Shows the text passed in the "intro" extra in a small dialog-style screen. Tapping the root
 * layout or tvSee finishes the activity.
 */
package com.norronex.wallet

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import app.base.BaseActivity
import androidx.viewbinding.ViewBinding
import app.view.RelativeLayoutBinding
import app.text.onClick

@Route(path = "/mine/CoinIntroDialogActivity")
class CoinIntroDialogActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    override fun canSwipeBack(): Boolean = true


    override fun createBinding(): ViewBinding {
        // The layout is inflated without a parent and wrapped in RelativeLayoutBinding, which
        // initView casts back to.
        return RelativeLayoutBinding.bind(layoutInflater.inflate(R.layout.dialog_coin_intro, null, false))
    }

    override fun initView(bundle: Bundle?) {
        // getStringExtra returns null when the extra is missing, and the title then shows no text.
        val intro = intent.getStringExtra("intro")
        val binding = this.binding as RelativeLayoutBinding
        binding.root.onClick {
            finish()
        }
        binding.tvSee.onClick {
            finish()
        }
        binding.titleView.text = intro
    }

    override fun observeData() {
        super.observeData()
    }

    override fun getPageName(): String = "language"

}
