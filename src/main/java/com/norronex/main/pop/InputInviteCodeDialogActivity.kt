/*
 * Shows a dialog where the user types an invite code to earn a coin reward. The submit button's
 * label shows the amount from the "coin" extra and a coin name chosen from the "coin_type" extra.
 * Empty input only shows a toast; otherwise the text is handed to the view model. Two view-model
 * streams are both observed by InviteCodeObserver and told apart by the ids 0 and 1. The code
 * field takes focus and the keyboard is forced open.
 */
package com.norronex.main.pop

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.binding.EditSearchBinding
import app.text.onClick
import fm.kaka.android.R
import invite.InputInviteCodeViewModel
import invite.InviteCodeObserver
import app.ui.util.AppUtils
import app.util.AppResources

@Route(path = "/task/InputInviteCodeDialog")
class InputInviteCodeDialogActivity : BaseActivity<EditSearchBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(InputInviteCodeViewModel::class.java)
    }

    override fun pageName(): String {
        return ""
    }

    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun createBinding(): EditSearchBinding {
        return EditSearchBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.root.onClick {
            finish()
        }


        binding.tvGetCoin.onClick {
            // Only truly empty text is rejected. Input made of spaces alone still gets submitted.
            if (TextUtils.isEmpty(binding.etCode.text)) {
                AppUtils.showToast(AppResources.getString(R.string.main_enter_the_invitation_code))
                return@onClick
            }
            viewModel.submitInviteCode(binding.etCode.text.toString())
        }


        // A missing "coin" extra leaves the amount empty. Only an exact "GOLD" selects the
        // gold-coin name; any other value, or a missing extra, selects the other coin name.
        binding.tvGetCoin.text = AppResources.getFormattedString(
            R.string.main_credits, intent?.getStringExtra("coin") ?: "",
            AppResources.getString(
                if (TextUtils.equals(intent?.getStringExtra("coin_type") ?: "", "GOLD"))
                    R.string.main_des_my_g_coin
                else R.string.main_des_my_s_coin
            )
        )

        // Id 0 is passed for the loading stream and id 1 for followUser, so one observer class can
        // handle both.
        viewModel.loading.observe(this, InviteCodeObserver(0, this))
        viewModel.followUser.observe(this, InviteCodeObserver(1, this))

        binding.etCode.isFocusable = true
        binding.etCode.isFocusableInTouchMode = true
        binding.etCode.requestFocus()
        // ALWAYS_VISIBLE opens the keyboard when the window gains focus, so the user can type at
        // once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
