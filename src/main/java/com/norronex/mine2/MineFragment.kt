/*
 * Shows the user's drawer page: nickname, avatar, VIP icon, weekly listening time, coin balance,
 * and menu tabs that route to other screens. observeData reads mineViewModel, which setupViews
 * assigns, so setupViews has to run first. After that, observeData ties the view model's LiveData
 * and several event-bus channels to the binding, so any later write to those values redraws the
 * views. refreshUserInfo copies UserInfoManager fields into the view model and runs again on login
 * and profile-edit events. Avatar cropping runs through onActivityResult: a picked image goes to
 * the crop screen, and its result under request code 203 is uploaded.
 */
package com.norronex.mine2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.auth3.UserInfoManager
import app.base.BaseBindingFragment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.dialog.util.DialogViews
import app.text.setOnClick
import app.kvstore.AppPrefs
import app.language.LanguageLiveData
import app.ui.util.AppUtils
import com.afollestad.materialdialogs.customview.customView as setCustomView
import app.util.AppResources
import app.util.IdentityUtil
import layout.MineBinding as MineFragmentBinding
import analytics.TrackerHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.data.event.BalanceEvent
import com.norronex.data.event.EditUserInfoEvent
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.MainTabEvent
import com.norronex.data.event.MineDataEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.edit.UploadAvatarRepository
import com.norronex.mine.MessageRedRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import fm.kaka.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Registered with the router under this path, so other modules can open it by string rather than
 * by class.
 */
@Route(path = "/mine/MineFragment")
class MineFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException, so
     * every observer and click handler depends on setupViews having run.
     */
    lateinit var mineViewModel: MineViewModel

    /**
     * The base class keeps the binding as the generic ViewBinding returned by createBinding, and
     * this getter casts it back to the concrete type. The getter throws when binding is null, so
     * read it only while the view exists.
     */
    private val asMineFragmentBinding: MineFragmentBinding
        get() = binding!! as MineFragmentBinding

    companion object {
        const val tabIndex = 0

        // 关闭侧边栏
        @JvmStatic
        fun hideDrawer(fragment: MineFragment) {
            // Posts on the channel keyed by the event name's hash code, and a subscriber must use
            // the same key to close the drawer. The fragment argument is not read.
            LiveEventBus.get<ShowDrawerEvent>(ShowDrawerEvent.event.hashCode().toString())
                .post(ShowDrawerEvent(false))
        }

        @JvmStatic
        fun startProfileCoroutine(fragment: MineFragment) {
            // Runs in the view lifecycle scope, so it is cancelled if the view goes away. It needs
            // a live view, because viewLifecycleOwner throws without one.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Closes the drawer before the profile screen is opened.
                hideDrawer(fragment)
                ARouter.getInstance().build("/mine/PersonActivity").navigation()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        return MineFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Calls refreshUserInfo before subscribing so the view model already holds current values.
     * Every subscription uses viewLifecycleOwner, so all of them stop when the view is destroyed.
     */
    override fun observeData() {
        // 刷新数据
        refreshUserInfo()
        // 观察语言
        LanguageLiveData.get().observe(
            viewLifecycleOwner,
            Observer { languageShow ->
                asMineFragmentBinding.tvTabName.text = languageShow
            }
        )
        // 观察昵称
        mineViewModel.nickname.observe(
            viewLifecycleOwner,
            Observer { newNickname ->
                asMineFragmentBinding.tvNickname.text = newNickname
            }
        )
        // 观察本周听书时长变化
        mineViewModel.weekDuration.observe(
            viewLifecycleOwner,
            Observer {
                val playDurationPrefixText = AppResources.getString(R.string.sp_key_mine_play_duration)
                // Builds the prefix, a full-width colon, then the text formatWeekSecond makes from
                // the observed value.
                val playDuration = playDurationPrefixText + "："+ AppTimeUtils.formatWeekSecond(it)
                asMineFragmentBinding.tvMinePlayDuration.text = playDuration
            }
        )
        // 观察登录状态
        mineViewModel.loginStatus.observe(
            viewLifecycleOwner,
            Observer { loginStatus ->
                asMineFragmentBinding.tvLogOut.visibility =
                    if (UserInfoManager.isLoggedIn()) View.VISIBLE else View.INVISIBLE

                // The observed loginStatus value is never read; each visibility is recomputed from
                // UserInfoManager, so any write to loginStatus just triggers a re-check. The
                // logout button uses INVISIBLE and keeps its space, while the description uses
                // GONE and collapses.
                asMineFragmentBinding.tvMineDes.visibility =
                    if (UserInfoManager.isLoggedIn()) View.VISIBLE else View.GONE

                asMineFragmentBinding.mineTvUnlogin.visibility = if (UserInfoManager.isAnonymous()) View.VISIBLE else View.GONE

                // Anonymous users cannot tap the memo line through to the profile screen.
                asMineFragmentBinding.tvTabMemo.isEnabled = !UserInfoManager.isAnonymous()
            }
        )
        // 观察签名文案
        mineViewModel.introductionText.observe(
            viewLifecycleOwner,
            Observer { sign ->
                asMineFragmentBinding.tvTabMemo.text = sign
            }
        )
        // 观察用户图片地址变化
        mineViewModel.walletInfo.observe(
            viewLifecycleOwner,
            Observer {
                    newUserInfo ->
                val headIcon = newUserInfo
                // walletInfo holds the photo URL set in refreshUserInfo, and the default avatar
                // drawable is passed as the fallback.
                loadAvatarImage(asMineFragmentBinding.ivAvatar, headIcon, R.drawable.mine_default_profile_avatar)
            }
        )
        // 观察余额信息变化
        mineViewModel.balanceData.observe(
            viewLifecycleOwner,
            Observer { balanceData ->
                setWalletTabSubTitle(balanceData.personalCoins)
            }
        )
        // 观察 VIP 图标变化
        mineViewModel.redPointInfo.observe(
            viewLifecycleOwner,
            Observer {
                // redPointInfo holds the VIP icon set in refreshUserInfo, with mine_icon_vip
                // passed as the fallback.
                loadVipImage(asMineFragmentBinding.ivIconVip, it, R.drawable.mine_icon_vip)
            }
        )
        // 手动调整数据之后，需要刷新
        LiveEventBus.get<Any>(MineDataEvent.event.hashCode().toString()).observe(
            viewLifecycleOwner,
            MineObserver(this, 11)
        )
        // 用户信息数据变化
        LiveEventBus.get<EditUserInfoEvent>(EditUserInfoEvent.event.hashCode().toString()).observe(
            viewLifecycleOwner,
            Observer {
                // A profile edit changes UserInfoManager, so the fields are copied into the view
                // model again.
                refreshUserInfo()
            }
        )
        // 登录事件
        LiveEventBus.get<LoginEvent>(LoginEvent.event.hashCode().toString()).observe(
            viewLifecycleOwner,
            Observer {
                refreshUserInfo()
            }
        )
        // 余额数据修改
        LiveEventBus.get<BalanceEvent>(BalanceEvent.event.hashCode().toString()).observe(
            viewLifecycleOwner,
            Observer {
                // Balance events set the wallet subtitle directly, without passing through
                // balanceData.
                setWalletTabSubTitle(it.personalCoins)
            }
        )
        // 登录事件
        LiveEventBus.get<LoginEvent>(LoginEvent.event.hashCode().toString()).observe(
            viewLifecycleOwner,
            Observer {
                refreshUserInfo()
            }
        )
    }

    /**
     * Creates the view model, seeds LanguageLiveData from the stored preference, wires every click
     * handler, then starts the red-dot request and the balance fetch.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // 初始化 viewModel 实例
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        // 语言显示的数据初始化
        LanguageLiveData.get().value = AppPrefs.languageShow
        // 数据初始化
        mineViewModel.loginStatus.value = UserInfoManager.isAnonymous()
        // 退出登录按钮
        asMineFragmentBinding.tvLogOut.visibility =
            if (UserInfoManager.isLoggedIn()) View.VISIBLE else View.INVISIBLE

        // Logout asks for confirmation in a bottom sheet sized to its content. Only the logout
        // button calls mineViewModel.logout, and it dismisses the sheet first.
        asMineFragmentBinding.tvLogOut.setOnClick {
            val dialog = BottomDialog(requireContext(), DialogSizeSpec(DialogSize.WRAP_CONTENT))
            dialog.setCustomView(R.layout.dialog_logout, null, false, true, false)
            val view = DialogViews.showWithCornerRadius(dialog, 24.0f, dialog, null, 2, dialog)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvLoginOut = view.findViewById<TextView>(R.id.tv_logout)
            tvCancel.setOnClick {
                dialog.dismiss()
            }
            tvLoginOut.setOnClick {
                dialog.dismiss()
                mineViewModel.logout(requireContext())
            }
        }

        // 头像跳转
        asMineFragmentBinding.ivAvatar.setOnClick {
            // Taps on the avatar, the name and the memo all go through startProfileCoroutine,
            // which leads to the same screen as the edit icon.
            startProfileCoroutine(this@MineFragment)
        }

        // 昵称跳转
        asMineFragmentBinding.tvTabName.setOnClick {
            startProfileCoroutine(this@MineFragment)
        }

        // 介绍语跳转
        asMineFragmentBinding.tvTabMemo.setOnClick {
            startProfileCoroutine(this@MineFragment)
        }

        // 去登录
        asMineFragmentBinding.mineTvUnlogin.setOnClick {
            hideDrawer(this@MineFragment)
            // This login entry calls the same mineViewModel.logout used by the logout dialog.
            mineViewModel.logout(requireContext())
        }
        // 编辑资料
        asMineFragmentBinding.ivEdit.setOnClick {
            hideDrawer(this@MineFragment)
            ARouter.getInstance().build("/mine/PersonActivity").navigation()
        }
        // 我的钱包
        asMineFragmentBinding.tabWallet.setOnClick {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Runs in the view lifecycle scope, so checkLoginThenWallet is cancelled together
                // with the view.
                checkLoginThenWallet(context = this@MineFragment)
            }
        }
        // 语言切换
        asMineFragmentBinding.tabLanguage.setOnClick {
            hideDrawer(this@MineFragment)
            ARouter.getInstance().build("/mine/LanguageActivity").navigation()
        }
        // 意见反馈
        asMineFragmentBinding.tabFeedback.setOnClick {
            hideDrawer(this@MineFragment)
            val context = requireContext()
            val uri = AppResources.getString(R.string.email_feedback)

            // Anonymous users are identified by the device id from IdentityUtil. Otherwise userId
            // is used, and it is null when getUser returns null.
            val userId = if (UserInfoManager.isAnonymous()) {
                IdentityUtil.getId()
            } else {
                UserInfoManager.getUser()?.userId
            }

            val params: String? = AppResources.getFormattedString(
                R.string.feedback_email_content,
                userId
            )

            val errorMsg: String? = AppResources.getString(R.string.feedback_email_not_install)
            val intent = Intent(Intent.ACTION_VIEW)
            // The subject is the email_feedback string and the body is the formatted content
            // holding the user id, both placed in the mailto URI.
            intent.data = "mailto:help@service.example?subject=$uri&body=$params".toUri()
            // startActivity throws when no app handles the intent. The exception is caught, and
            // the not-installed message is shown if that string is non-null.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                errorMsg?.let { AppUtils.showToast(it) }
            }
            // 埋点
            TrackerHolder.primary?.logEvent("feedback_click", null)
            // Runs after the try, so both trackers log the click whether or not a mail app opened;
            // a null tracker is skipped.
            TrackerHolder.secondary?.logEvent("feedback_click", null)
        }

        // 书友会
        asMineFragmentBinding.tabBookClub.setOnClick {
            hideDrawer(this@MineFragment)
            // Anonymous users are sent down the logout path instead of to the club. Logged-in
            // users open bookLinkUrl only when it is non-empty; otherwise the tap does nothing
            // after closing the drawer.
            if (UserInfoManager.isAnonymous()) {
                mineViewModel.logout(requireContext())
            } else {
                if (!mineViewModel.bookLinkUrl.value.isNullOrEmpty()) {
                    val uri = Uri.parse(mineViewModel.bookLinkUrl.value)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        }
        // 切换到任务页
        asMineFragmentBinding.ivMid.setOnClick {
            hideDrawer(this@MineFragment)
            // Posts "task" on the main-tab channel so that whoever subscribes switches tabs.
            LiveEventBus.get<MainTabEvent>(MainTabEvent.event.hashCode().toString()).post(MainTabEvent("task"))
        }
        // 关于
        asMineFragmentBinding.tabAbout.setOnClick {
            hideDrawer(this@MineFragment)
            ARouter
                .getInstance()
                .build("/mine/AboutActivity")
                .navigation()
        }
        // 请求红点数据
        mineViewModel.launch(
            MessageRedRepository(),
            {
            },
            {
            },
            {
            }
        )

        // The balance result lands in balanceData, which observeData turns into the wallet
        // subtitle.
        mineViewModel.getWalletBalance()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled pick or crop gets nothing beyond the
        // super call above.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 1 carries the picked image's URI in data.data, and a missing URI is
                // ignored.
                1 -> data?.data?.let { uri ->
                    startCropActivity(uri)
                }
                2 -> {
                    val path: String? = null
                    if (!TextUtils.isEmpty(path)) {
                        val file = File(path)
                        if (file.exists()) {
                            val uri = file.toUri()
                            startCropActivity(uri)
                        }
                    }
                }
                // 203 is the request code startCropActivity uses, so this branch receives the crop
                // result.
                203 -> {
                    // 获取裁剪后的结果
                    val cropResult: CropImageView.CropResult? =
                        data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
                    if (!TextUtils.isEmpty(cropResult!!.uri?.path)) {
                        val file = File(cropResult.uri.path)
                        // Uploads the cropped file. All three callbacks are empty, so this code
                        // does not update any view itself.
                        mineViewModel.launch(
                            UploadAvatarRepository(file),
                            {
                            },
                            {
                            },
                            {
                            }
                        )
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Copies the current user's fields from UserInfoManager into the view model so the observers
     * in observeData redraw the views. The name goes into nickname, which drives tvNickname.
     * The photo URL goes into walletInfo, which drives ivAvatar. The VIP icon goes into redPointInfo.
     * With no user, walletInfo and redPointInfo become null.
     */
    fun refreshUserInfo() {
        mineViewModel.nickname.value = UserInfoManager.getNickname()
        mineViewModel.introduction.value = UserInfoManager.getIntroduction()
        mineViewModel.walletInfo.value = UserInfoManager.getUser()?.photoUrl
        mineViewModel.redPointInfo.value = UserInfoManager.getUser()?.vipInfo?.icon
    }

    private fun startCropActivity(uri: Uri) {
        // Crops to an oval with a 1:1 aspect ratio and requests the result with code 203, which
        // onActivityResult matches.
        val intent = CropImage.activity(uri)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setAspectRatio(1, 1)
            .getIntent(requireActivity())
        startActivityForResult(intent, 203)
    }
}
