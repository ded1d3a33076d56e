/*
 * Shows a user profile screen with a collapsing header (avatar, counts, follow button), a
 * swipe-to-refresh area and, below it, either a history list fragment or a placeholder card. The
 * view tree is looked up by id into MainBinding. setupView then reads userId and authorId from the
 * host activity's intent and wires clicks, bottom dialogs and app bar fading. initData starts the
 * first load through the view model, and loadUserInfo reads those ids, so setupView must run
 * before initData. Results come back through PersonalCenterObserver instances, one per observed
 * stream, each given this fragment and a number.
 */
package com.norronex.personalcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import appbar.AppBarStateChangeListener
import appbar.AppBarStateChangeListener.AppBarState
import app.base.BaseBindingFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.data.event.EditUserInfoEvent
import com.norronex.toolkit.App
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import app.view.MainBinding
import app.view.PersonalHeaderBinding
import wallet.LoadingDialog
import app.text.setOnClick
import fm.kaka.android.R
import fm.kaka.android.R.drawable
import fm.kaka.android.R.layout
import fm.kaka.android.R.string
import graphics.DrawableLoader
import router.Router as Navigator
import app.personalcenter.observers.ConfirmUnfollowAction
import app.personalcenter.observers.DismissDialogAction
import app.personalcenter.observers.ImagePreviewDialog
import app.personalcenter.observers.ConfirmReportAction as MoreClickAction
import app.personalcenter.observers.PersonalCenterObserver
import app.personalcenter.observers.FollowCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.personalcenter.observers.PersonalCenterViewModel
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import com.afollestad.materialdialogs.LayoutMode as DialogSize
import app.fm.callbacks.ActionDispatcher as RefreshListener
import app.util.AppResources
import router.Router
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as DialogSizeSpec
import app.kvstore.UserSession
import app.ui.util.AppUtils
import util.DisplayUtils
import app.ui.util.ViewFinder
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView as setCustomView
import widget.TextCardView

/**
 * Registered with ARouter under this path, so it can be built from the path string instead of a
 * class reference.
 */
@Route(path = "/mine/PersonalCenterFragment")
class PersonalCenterFragment : BaseBindingFragment<MainBinding>() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Read from the intent extra "userId" in setupView. It is 0 when the extra is absent and null
     * only if no activity is attached, and hasUserId treats 0 or less as no user.
     */
    var userId: Long? = null
    /**
     * Read from the "authorId" extra; loadUserInfo uses it only when hasUserId is false.
     */
    var authorId: Long? = null
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes; it is created on first access.
     */
    val viewModel: PersonalCenterViewModel by lazy { ViewModelProvider(this).get(PersonalCenterViewModel::class.java) }

    /**
     * Last state reported by onStateChanged; onOffsetChanged reads it to choose between full
     * opacity and fading with scroll.
     */
    var appBarState: AppBarState = AppBarState.EXPANDED

    /**
     * The test here is only hasUserId. When it fails, this shows the author_not_join toast and
     * returns false, so the click handlers skip navigation.
     */
    private fun checkLoggedIn(): Boolean {
        if (!hasUserId()) {
            AppUtils.showToast(R.string.author_not_join)
        }
        return hasUserId()
    }

    /**
     * setCancelable(false) is applied on every call, so back or an outside tap cannot close it,
     * and no method here hides it.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireActivity())
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * Builds the binding by hand: it inflates with no parent, finds each child through
     * requireChild and passes the views to MainBinding and PersonalHeaderBinding in constructor
     * order. Many parameters share a type, so a swapped argument still compiles and binds the
     * wrong view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainBinding {
        // The inflater and container arguments are ignored; with a null parent the root gets no
        // layout params from a container.
        val view = layoutInflater.inflate(R.layout.mine_fragment_personal_center, null, false)
        val appBarLayout = requireChild<AppBarLayout>(view, R.id.app_bar_personal)
        val contentContainerContent = requireChild<SwipeRefreshLayout>(view, R.id.contentcontainer_content)
        val flGlobalPlayView = requireChild<FrameLayout>(view, R.id.fl_global_play_view)
        val ivClose = requireChild<ImageView>(view, R.id.iv_close)
        val ivMore = requireChild<ImageView>(view, R.id.iv_more)
        val llContainer = requireChild<FrameLayout>(view, R.id.ll_container)
        val llTitle = requireChild<LinearLayout>(view, R.id.ll_title)
        val mineFragmentPersonalHeader = requireChild<View>(view, R.id.mine_fragment_personal_header)
        // The root and the header view are cast to ConstraintLayout; a layout with another root
        // type throws ClassCastException here.
        return MainBinding(
            view as ConstraintLayout,
            appBarLayout,
            contentContainerContent,
            flGlobalPlayView,
            ivClose,
            ivMore,
            llContainer,
            llTitle,
            PersonalHeaderBinding(
                mineFragmentPersonalHeader as ConstraintLayout,
                requireChild<Guideline>(mineFragmentPersonalHeader, R.id.gl_end),
                requireChild<Guideline>(mineFragmentPersonalHeader, R.id.gl_start),
                requireChild<Guideline>(mineFragmentPersonalHeader, R.id.gl_top),
                requireChild<ImageView>(mineFragmentPersonalHeader, R.id.iv_avatar),
                requireChild<ImageView>(mineFragmentPersonalHeader, R.id.iv_edit),
                requireChild<ImageView>(mineFragmentPersonalHeader, R.id.iv_follow),
                requireChild<ImageView>(mineFragmentPersonalHeader, R.id.iv_icon),
                requireChild<ImageView>(mineFragmentPersonalHeader, R.id.iv_mid),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.listenWeek),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_avatar),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_follow),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_item_followers),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_item_following),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_item_library),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_library),
                requireChild<LinearLayout>(mineFragmentPersonalHeader, R.id.ll_slogan),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_follow),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_followers_count),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_followers_name),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_following_count),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_following_name),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_introduction),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_library_count),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_library_name),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_nickName),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_play_duration),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_slogan),
                requireChild<TextView>(mineFragmentPersonalHeader, R.id.tv_total_time)
            ),
            requireChild<View>(view, R.id.space_navigation_bar),
            requireChild<Space>(view, R.id.space_status_bar),
            requireChild<Toolbar>(view, R.id.toolbar_title),
            requireChild<TextView>(view, R.id.tv_title)
        )
    }

    // Fails the same way a generated view binding does when a required child view is absent.
    private fun <T : View> requireChild(parent: View, id: Int): T {
        // The message uses the id's full resource name, so a view missing from one layout variant
        // can be traced.
        return ViewFinder.find<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    /**
     * The event bus key is the hash code of EditUserInfoEvent.event as a string, so a poster must
     * use the same key to reach observer 0. The observer is bound to the view lifecycle and is
     * removed when the view is destroyed.
     */
    override fun initData() {
        loadUserInfo()

        LiveEventBus.get<Any>(EditUserInfoEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, PersonalCenterObserver(this, 0))
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Both ids fall back to 0 when the extra is missing, which counts as no user.
        userId = activity?.intent?.getLongExtra("userId", 0L)
        authorId = activity?.intent?.getLongExtra("authorId", 0L)
        // With a user, the history list is added to ll_container through this fragment's child
        // fragment manager. Without one, a placeholder card fills the container.
        if (hasUserId()) {
            // The child fragment manager restores child fragments after recreation, so the history
            // fragment is added only while the container is empty; otherwise a second copy would
            // stack on top.
            if (childFragmentManager.findFragmentById(R.id.ll_container) == null) {
                val transaction = childFragmentManager.beginTransaction()
                // The route is built by path. The cast to a non-null Fragment throws if
                // navigation() returns null or a non-Fragment.
                val history = Router.get().build("/listen/ui/HistoryCollectionFragment").navigation() as Fragment
                transaction.apply {
                    add(R.id.ll_container, history)
                    commit()
                }
            }
        } else {
            binding.frameLayout.addView(TextCardView(requireActivity()))
        }

        val swipeRefreshLayout = binding.refreshLayout
        // The spinner moves from 70dp to 100dp below the top, converted to pixels, and scales in
        // while it is pulled.
        val startPoint = DisplayUtils.dp2px(70f)
        val endPoint = DisplayUtils.dp2px(100f)
        swipeRefreshLayout.apply {
            setProgressViewOffset(true, startPoint, endPoint)
            setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
            isEnabled = true
            setOnRefreshListener(RefreshListener(this@PersonalCenterFragment))
        }

        // Hides the more button on the signed-in user's own profile. For example, currentUserId
        // "42" and userId 42 give "42" equals "42", so the button is GONE, while userId 7 leaves
        // it VISIBLE. The comparison is case-sensitive.
        if (!UserSession.currentUserId.isNullOrEmpty() && userId.toString().isNotEmpty() && UserSession.currentUserId.equals(userId.toString(), false)) {
            binding.imageRight.visibility = View.GONE
        } else {
            binding.imageRight.visibility = View.VISIBLE
        }
        binding.toolbar.navigationIcon = null

        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // The bar fades over 300dp of scroll. At density 3, maxOffset is 900: an offset of
                // -450 gives 0.5, and -1200 gives 1.33, which rate clamps to 1.
                val maxOffset = AppUtils.dpToPx(App.INSTANCE, 300f)
                val alpha = Math.abs(verticalOffset * 1.0f) / maxOffset
                val rate = if (alpha > 1.0) 1f else alpha
                // While EXPANDED the bar stays fully opaque and the title is blank. onStateChanged
                // fills the title with the nickname once the state leaves EXPANDED.
                if (appBarState == AppBarState.EXPANDED) {
                    binding.titleText.alpha = 1f
                    binding.toolbar.alpha = 1f
                    binding.imageLeft.alpha = 1f
                    binding.imageRight.alpha = 1f
                    binding.titleText.text = ""
                } else {
                    binding.titleText.alpha = rate
                    binding.toolbar.alpha = rate
                    binding.imageLeft.alpha = rate
                    binding.imageRight.alpha = rate
                }
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing,
                // so pull-to-refresh works only with the header fully open.
                binding.refreshLayout.isEnabled = verticalOffset >= 0
            }

            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
                // Stored before the UI updates, so the next onOffsetChanged sees the new state.
                appBarState = state
                // One more-icon drawable is tinted per state: white over the transparent expanded
                // header and black over the white collapsed bar.
                val image = DrawableLoader.load(resources, R.drawable.listen_ic_more, context?.theme)
                when (state) {
                    AppBarState.EXPANDED -> {
                        binding.linearLayout.background = AppResources.getDrawable(R.color.transparent)
                        binding.imageLeft.setImageDrawable(AppResources.getDrawable(R.drawable.mine_ic_back_white))
                        image?.setTint(AppResources.getColor(R.color.white))
                        binding.imageRight.setImageDrawable(image)
                    }
                    else -> {
                        binding.linearLayout.background = AppResources.getDrawable(R.color.white)
                        // Copies the nickname that the header shows at the moment the state
                        // changes.
                        binding.titleText.text = binding.includedBinding.nicknameText.text
                        binding.titleText.setTextColor(AppResources.getColor(R.color.c_121212))
                        binding.imageLeft.setImageDrawable(AppResources.getDrawable(R.drawable.mine_ic_back_black))
                        image?.setTint(AppResources.getColor(R.color.black))
                        binding.imageRight.setImageDrawable(image)
                    }
                }
            }
        })

        binding.imageLeft.setOnClick { activity?.finish() }
        binding.imageRight.setOnClick {
            // The dialog is shown before its custom view is queried for tv_more, whose handler
            // receives both this fragment and the dialog.
            val dialog = BottomDialog(requireContext(), DialogSizeSpec(DialogSize.WRAP_CONTENT)).apply {
                setCustomView(
                    viewRes = layout.dialog_more,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
                show()
                cornerRadius(24f)
            }
            val tvMore = dialog.getCustomView().findViewById<TextView>(R.id.tv_more)
            tvMore.setOnClick(MoreClickAction(this, dialog))
        }
        binding.includedBinding.followersLayout.setOnClick {
            if (checkLoggedIn()) {
                // Followers and following open the same screen and differ only in position, 0 here
                // and 1 below. userId falls back to 0 and userName to an empty string, though
                // checkLoggedIn has already required userId above 0.
                Router.get().build("/mine/StarUserActivity")
                    .withLong("userId", userId ?: 0L)
                    .withInt("position", 0)
                    .withString("userName", viewModel.nicknameLiveData.value ?: "")
                    .navigation()
            }
        }
        binding.includedBinding.followingLayout.setOnClick {
            if (checkLoggedIn()) {
                Router.get().build("/mine/StarUserActivity")
                    .withLong("userId", userId ?: 0L)
                    .withInt("position", 1)
                    .withString("userName", viewModel.nicknameLiveData.value ?: "")
                    .navigation()
            }
        }
        binding.includedBinding.avatarLayout.setOnClick {
            // On your own profile (the same test as the more button) this navigates to
            // /mine/PersonActivity. On another profile it opens ImagePreviewDialog with
            // bioLiveData's value only when that value is non-empty; otherwise the tap does
            // nothing.
            if (!UserSession.currentUserId.isNullOrEmpty() && userId.toString().isNotEmpty() && UserSession.currentUserId.equals(userId.toString(), false)) {
                Navigator.navigate("/mine/PersonActivity")
            } else if (!viewModel.bioLiveData.value.isNullOrEmpty()) {
                activity?.let {
                    ImagePreviewDialog(it, viewModel.bioLiveData.value!!).show()
                }
            }
        }
        binding.includedBinding.followLayout.setOnClick {
            if (checkLoggedIn()) {
                // followedLiveData picks the branch: true asks for confirmation first, while false
                // or null follows straight away.
                if (viewModel.followedLiveData.value == true) {
                    val dialog = BottomDialog(requireContext(), DialogSizeSpec(DialogSize.WRAP_CONTENT)).apply {
                        setCustomView(
                            viewRes = layout.dialog_unfollow,
                            scrollable = false,
                            noVerticalPadding = true,
                            horizontalPadding = false
                        )
                        show()
                        cornerRadius(24f)
                    }
                    val customView = dialog.getCustomView()
                    val tips = customView.findViewById<TextView>(R.id.tv_title)
                    val confirmText = customView.findViewById<TextView>(R.id.tv_confirm)
                    val cancelText = customView.findViewById<TextView>(R.id.tv_cancel)
                    val name = viewModel.nicknameLiveData.value ?: ""
                    // The nickname fills the format argument; an empty string is used if it has
                    // not loaded.
                    tips.text = AppResources.getFormattedString(string.are_you_sure_you_want_to_unfollow, name)
                    cancelText.setOnClick(DismissDialogAction(dialog))
                    confirmText.setOnClick(ConfirmUnfollowAction(dialog, this))
                } else {
                    // The request is launched in viewModelScope, which outlives this fragment's
                    // view, so it keeps running if the view is destroyed.
                    showLoadingDialog()
                    userId?.let { viewModel.viewModelScope.launch { FollowCoroutine(it, viewModel) } }
                }
            }
        }
    }

    /**
     * Each stream gets its own PersonalCenterObserver, bound to the view lifecycle and told apart
     * by its number. userIdLiveData has two observers, 3 and 4, and both run on each change.
     */
    override fun observeViewModel() {
        viewModel.toastMessageLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 1))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 2))
        viewModel.userIdLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 3))
        viewModel.userIdLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 4))
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 5))
        viewModel.itemsLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 6))
        viewModel.followDoneLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 7))
        viewModel.followedLiveData.observe(viewLifecycleOwner, PersonalCenterObserver(this, 8))
    }

    /**
     * Zero and negative ids count as absent, as does null from a missing activity.
     */
    fun hasUserId(): Boolean {
        return userId != null && userId!! > 0L
    }

    /**
     * A positive userId takes priority. Otherwise the load uses authorId, which may itself be 0 or
     * null.
     */
    fun loadUserInfo() {
        if (hasUserId()) {
            viewModel.loadFirst(userId)
        } else {
            viewModel.loadFirst(authorId = authorId)
        }
    }

    /**
     * When followed, the button shows the unfollow label in white on the unfollow background and
     * hides the plus icon. When not followed, it shows the follow label in the accent colour with
     * the add icon visible. The icon drawable is set only in that branch because it is hidden in
     * the other.
     */
    fun updateFollowButton(isFollowed: Boolean) {
        val personalHeaderBinding = binding.includedBinding
        if (isFollowed) {
            personalHeaderBinding.followText.text = AppResources.getString(string.mine_unfollow)
            personalHeaderBinding.followLayout.background = AppResources.getDrawable(drawable.mine_unfollow_bg)
            personalHeaderBinding.followText.setTextColor(AppResources.getColor(R.color.white))
            personalHeaderBinding.followIcon.visibility = View.GONE
        } else {
            personalHeaderBinding.followText.text = AppResources.getString(string.mine_follow)
            personalHeaderBinding.followLayout.background = AppResources.getDrawable(drawable.mine_follow_bg)
            personalHeaderBinding.followText.setTextColor(AppResources.getColor(R.color.c_FF5631))
            personalHeaderBinding.followIcon.background = AppResources.getDrawable(drawable.mine_ic_add)
            personalHeaderBinding.followIcon.visibility = View.VISIBLE
        }
    }
}
