/*
 * Handles an invitation passed in the "invite_info" Parcelable extra. For a logged-in user no
 * dialog is shown: the code is bound directly through the view model, or the screen closes if the
 * code is blank. For other users the code is saved in AppConfig.inviteCode and the dialog shows
 * the reward with a login button. InvitationDialogObserver watches loading with id 0 and, on the
 * logged-in path only, followUser with id 1.
 */
package com.norronex.main.pop

import app.auth3.AppConfig
import app.auth3.UserInfoManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.InvitationDialogBinding
import app.text.onClick
import fm.kaka.android.R
import invite.InvitationDialogObserver
import invite.InvitationDialogViewModel
import login.TouristUser as LoginHelper
import app.data.model.InvitationInfo
import app.util.AppResources

@Route(path = "/main/InvitationDialogActivity")
class InvitationDialogActivity : BaseActivity<InvitationDialogBinding>() {

    private val viewModel: InvitationDialogViewModel by lazy {
        ViewModelProvider(this).get(InvitationDialogViewModel::class.java)
    }
    private val inviteInfo: InvitationInfo by lazy {
        // A missing extra falls back to a default InvitationInfo, so the later reads never act on
        // a null object.
        intent.getParcelableExtra<InvitationInfo>("invite_info") ?: InvitationInfo()
    }
    private val loginHelper by lazy { LoginHelper(this@InvitationDialogActivity) }

    override fun pageName(): String {
        return ""
    }

    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun createBinding(): InvitationDialogBinding {
        return InvitationDialogBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (UserInfoManager.isLoggedIn()) {
            // A blank or null code leaves nothing to bind, so the screen closes without any UI.
            if (inviteInfo.code.isNullOrBlank()) {
                finish()
                return
            }
            viewModel.followUser.observe(this, InvitationDialogObserver(this, 1))
            // The dialog body and close button are hidden, so this path only runs the bind
            // request.
            binding.dialogMain.visibility = View.GONE
            binding.close.visibility = View.GONE
            // The blank check above already rules out null here; let just unwraps the value.
            inviteInfo.code?.let {
                viewModel.bindInviteCode(it)
            }
            return
        }
        // The code is saved, or an empty string when it is null, so it is available to later steps
        // of the not-logged-in flow.
        AppConfig.inviteCode = inviteInfo.code ?: ""
        binding.dialogMain.visibility = View.VISIBLE
        binding.close.visibility = View.VISIBLE

        binding.root.onClick {
            finish()
        }
        binding.close.onClick {
            finish()
        }
        // The button acts only for anonymous users, and then the dialog closes right after login
        // starts. For any other user the tap does nothing.
        binding.tvLogin.onClick {
            if (UserInfoManager.isAnonymous()) {
                viewModel.login(this)
                finish()
            }
        }
        binding.tvCoin.text = inviteInfo.coins
        // Only an exact "GOLD" coin type selects the gold-coin description; any other value
        // selects the other one.
        binding.tvCoinDes.text =
            AppResources.getString(
                if (TextUtils.equals(
                        inviteInfo.coinsType,
                        "GOLD"
                    )
                ) R.string.main_des_my_g_coin else R.string.main_des_my_s_coin
            )
    }

    override fun initObserver() {
        super.initObserver()
        // Id 0 marks the loading stream for the shared observer, matching the id 1 used for
        // followUser in initView.
        viewModel.loading.observe(this, InvitationDialogObserver(this, 0))

    }
}
