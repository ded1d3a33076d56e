/*
 * Shows a transparent popup that asks the user to follow another user, who is passed in the intent
 * as a parcelable UserInfo, with avatar, name and VIP badge. Tapping follow shows a non-cancelable
 * loading dialog and calls the view model with the numeric user id. The view model's success event
 * shows a toast, and its finish event closes the loading dialog and the activity. Showing the
 * popup logs an analytics event to both trackers.
 */
package com.norronex.main.pop

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import analytics.TrackerHolder
import base.BaseDialogActivity
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.InvitedFollowUserBinding
import app.text.loadCircle
import app.text.onClick
import app.bundle.BundleBuilder
import fm.kaka.android.R
import invite.InvitedFollowUserViewModel
import app.data.model.UserInfo
import router.Router
import app.util.AppResources
import app.text.ViewUtils
import app.ui.util.AppUtils
import wallet.LoadingDialog

@Route(path = "/task/InvitedFollowUserDialog")
class InvitedFollowUserDialogActivity : BaseDialogActivity<InvitedFollowUserBinding>() {

    val viewModel: InvitedFollowUserViewModel by lazy {
        ViewModelProvider(this)[InvitedFollowUserViewModel::class.java]
    }

    var loadingDialog: LoadingDialog? = null

    var followUser: UserInfo? = null

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.followSucceeded.observe(this) {
            // The toast text depends on the caller's page id: a missing or empty id gives the
            // plain success message, and any other value gives the tip variant.
            val pageId = intent?.getStringExtra("follow_user_page_id")
            val message = if (pageId.isNullOrEmpty()) {
                AppResources.getString(R.string.mine_follow_success)
            } else {
                AppResources.getString(R.string.mine_follow_success_tip)
            }
            AppUtils.showToast(message)
        }
        viewModel.followFinished.observe(this) {
            // Closes the loading dialog opened by the follow tap before the activity itself
            // finishes.
            loadingDialog?.dismiss()
            finish()
        }
    }

    override fun createBinding(): InvitedFollowUserBinding {
        return InvitedFollowUserBinding.inflate(layoutInflater)
    }

    override fun isTransparent(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Read once here and used by every click handler below, so a missing extra leaves it null
        // and each tap then just closes the popup.
        followUser = intent?.getParcelableExtra<UserInfo>("follow_user")

        binding.root.onClick {
            finish()
        }
        binding.tvFollow.onClick {
            // A null user, a missing id or a user already followed closes the popup without a
            // request; only an unfollowed user with an id triggers followInvited.
            if (followUser == null || followUser!!.userId == null) {
                finish()
            } else if (!followUser!!.isFollow) {
                // Created on the first tap and reused after that; it is made non-cancelable so it
                // stays up until followFinished dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this)
                }
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()
                // toLong needs userId to be a numeric string; for example "1024" becomes 1024L.
                viewModel.followInvited(followUser!!.userId!!.toLong())
            } else {
                finish()
            }
        }
        binding.ivAvatar.loadCircle(followUser?.photoUrl)
        binding.ivAvatar.onClick {
            if (followUser == null) {
                finish()
            } else if (followUser!!.userId == null) {
                finish()
            } else {
                // Avatar and name both open the user's personal center by numeric id and leave
                // this popup open behind it.
                Router.getInstance().build("/mine/PersonalCenterActivity")
                    .withLong("userId", followUser!!.userId!!.toLong())
                    .navigation()
            }
        }
        binding.ivVip.loadCircle(followUser?.vipInfo?.icon)
        binding.tvName.text = followUser?.nickname
        binding.tvName.onClick {
            if (followUser == null) {
                finish()
            } else if (followUser!!.userId == null) {
                finish()
            } else {
                Router.getInstance().build("/mine/PersonalCenterActivity")
                    .withLong("userId", followUser!!.userId!!.toLong())
                    .navigation()
            }
        }
        // Shown only when a VIP description exists, so an empty text view never takes space.
        binding.tvVipDes.isVisible = followUser != null && followUser?.vipInfo != null && followUser?.vipInfo?.desc != null
        binding.tvVipDes.text = followUser?.vipInfo?.desc
        binding.tvFollow.text = "+ " + AppResources.getString(R.string.mine_follow)

        // Report that the follow popup was shown
        val refer = intent?.getStringExtra("follow_user_page_id") ?: ""
        val builder = BundleBuilder()
        builder.putString("uid", followUser?.userId ?: "")
        val params = builder.bundle
        // A tracker that is null is skipped, and both trackers get the same bundle.
        TrackerHolder.primary?.logEvent("follow_popup_show", refer, null, params)
        TrackerHolder.secondary?.logEvent("follow_popup_show", refer, null, params)
    }

    override fun getPageName(): String {
        return ""
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}
