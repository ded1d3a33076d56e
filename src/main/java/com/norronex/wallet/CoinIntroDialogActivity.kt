package com.norronex.wallet

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import fm.kaka.android.R
import app.base.BaseActivity
import androidx.viewbinding.ViewBinding
import app.view.RelativeLayoutBinding
import app.text.onClick

@Route(path = "/mine/CoinIntroDialogActivity")
class CoinIntroDialogActivity : BaseActivity() {

    override fun H(): Boolean = true


    override fun B(): ViewBinding {
        return RelativeLayoutBinding.bind(layoutInflater.inflate(R.layout.dialog_coin_intro, null, false))
    }

    override fun F(bundle: Bundle?) {
        val intro = intent.getStringExtra("intro")
        val binding = A() as RelativeLayoutBinding
        // Tapping the backdrop or the button both close the dialog.
        binding.root.onClick {
            finish()
        }
        binding.tvSee.onClick {
            finish()
        }
        // A missing intro extra leaves the title empty.
        binding.titleView.text = intro
    }

    override fun G() {
        super.G()
    }

    override fun o(): String = "language"

}
