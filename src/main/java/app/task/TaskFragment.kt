/*
 * Drives the award-task page: login-dependent coin and invitation widgets, a listen-time claim
 * button, and a list of assignments whose taps lead to system notification settings, routed pages,
 * an invite-code dialog, a daily check or a gift claim. initView wires click handlers and
 * event-bus subscriptions and starts the first task and invitation loads. observeData then hands
 * LiveData from a fragment-scoped TaskViewModel and an activity-scoped ListenTaskViewModel to
 * MineObserver instances, each built with this fragment and its own integer. Tasks are reloaded on
 * pull-to-refresh and whenever the hidden fragment is shown again, and onResume re-reads
 * notification permission.
 */
package app.task

import app.auth3.UserInfoManager
import app.task2.TaskAdapterDelegates as AdapterDelegate
import app.task2.TaskClickListener
import app.task2.TaskDelegate
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseBindingFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norronex.data.event.BookCircleEvent
import com.norronex.data.event.ExchangeEvent
import com.norronex.data.event.InviteCodeEvent
import com.norronex.data.event.LoginEvent
import com.norronex.data.event.ShowDrawerEvent
import com.norronex.data.event.UnlockSuccessEvent
import com.norronex.main.task.http.DailyCheckRepository
import com.norronex.toolkit.App
import com.jeremyliao.liveeventbus.LiveEventBus
import app.binding.MineBinding
import app.text.setClickListener
import fm.kaka.android.R
import gift.GiftObserver
import app.main.progress.ListenProgress as LiveDataHolder
import app.main.promo.ListenTaskViewModel
import app.data.model.Assignment
import app.fm.callbacks.ActionDispatcher as TaskRefreshListener
import app.router.SchemeRouter
import app.ui.util.AppUtils
import app.util.AppResources

@Route(path = "/task/TaskFragment")
class TaskFragment : BaseBindingFragment<MineBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The same string is passed as follow_user_page_id when the invite-code dialog is opened.
     */
    override fun getPageName(): String = "award_task"

    /**
     * Created lazily on first access, which happens when initView attaches it to rvTask.
     */
    val adapter: AdapterDelegate by lazy {
        AdapterDelegate()
    }

    /**
     * Scoped to this fragment, so it is kept across view re-creation while the fragment lives but
     * is not shared with other screens.
     */
    val taskViewModel: TaskViewModel by lazy {
        ViewModelProvider(this)[TaskViewModel::class.java]
    }

    /**
     * Scoped to the hosting activity, so any other fragment of that activity asking for
     * ListenTaskViewModel gets this same instance and its listen-task state.
     */
    private val userViewModel: ListenTaskViewModel by lazy {
        ViewModelProvider(requireActivity())[ListenTaskViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MineBinding {
        return MineBinding.inflate(inflater, parent, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before any data arrives, so the login overlay and placeholder texts match the
        // current login state from the first frame.
        updateCoinViews()

        binding.refreshLayout.setColorSchemeColors(AppResources.getColor(R.color.common_base_color))
        binding.refreshLayout.isEnabled = true
        // Pull-to-refresh is handled by an ActionDispatcher that is given this fragment.
        binding.refreshLayout.setOnRefreshListener(TaskRefreshListener(this))
        binding.loginBg.setClickListener {
            taskViewModel.clickLogin(requireContext())
        }
        binding.ivTitleMenu.setClickListener {
            // The bus channel key is the hash code of the event name turned into a string; a
            // subscriber must derive its key the same way to receive this post.
            LiveEventBus.get<ShowDrawerEvent>(ShowDrawerEvent.event.hashCode().toString())
                .post(ShowDrawerEvent(true))
        }
        // These loads run every time the view is created, not only the first time the fragment is
        // built.
        taskViewModel.refreshTasks()
        taskViewModel.getInvitationInfo()
        binding.rvTask.adapter = adapter
        binding.clEasyCoin.setClickListener {
            // Logged-out users get the login flow instead of the action; the same guard precedes
            // most handlers below.
            if (!UserInfoManager.isLoggedIn()) {
                taskViewModel.clickLogin(requireContext())
                return@setClickListener
            }
            // Both coin cards open the same wallet screen, and the tab extra picks the page:
            // TAB_SILVER here, TAB_GOLD for the valuable-coin card.
            ARouter.getInstance().build("/mine/MyWalletActivity")
                .withString("tab", "TAB_SILVER")
                .navigation()
        }
        binding.clValuableCoin.setClickListener {
            if (!UserInfoManager.isLoggedIn()) {
                taskViewModel.clickLogin(requireContext())
                return@setClickListener
            }
            ARouter.getInstance().build("/mine/MyWalletActivity")
                .withString("tab", "TAB_GOLD")
                .navigation()
        }
        // No login check here; the copy button is only visible when logged in.
        binding.tvCopy.setClickListener {
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(
                "invitation code",
                taskViewModel.invitationInfo.value?.inviteCode
            )
            clipboard!!.setPrimaryClip(clip)
            AppUtils.showToast(AppResources.getString(R.string.main_copy_success))
        }
        binding.tvInviteBtn.setClickListener {
            if (!UserInfoManager.isLoggedIn()) {
                taskViewModel.clickLogin(requireContext())
                return@setClickListener
            }
            // actionUrl is read at tap time, so it stays null until getInvitationInfo has
            // delivered invitationInfo.
            ARouter.getInstance().build("/web/webpage")
                .withString("webpath", taskViewModel.invitationInfo.value?.actionUrl)
                .navigation()
        }
        binding.tvTimeBtn.setClickListener {
            if (!UserInfoManager.isLoggedIn()) {
                taskViewModel.clickLogin(requireContext())
                return@setClickListener
            }
            // Claims the listen-time task through the activity-scoped model, passing true.
            userViewModel.claimListenTask(true)
        }
        // Set on TaskDelegate itself rather than on this adapter, so every initView replaces the
        // previous listener, and the new one captures this fragment.
        TaskDelegate.listener = object : TaskClickListener {
            override fun onTaskClick(mTaskModel: Assignment) {
                if (!UserInfoManager.isLoggedIn()) {
                    taskViewModel.clickLogin(requireContext())
                    return
                }
                // Dispatch is by task code; within most codes finished 0 means go and do the task
                // and 1 means claim the reward, while any other finished value does nothing.
                when (mTaskModel.code) {
                    "FirstOpenPushNotice" -> when (mTaskModel.finished) {
                        0 -> {
                            // 跳转设置中心
                            val context = context!!
                            val intent = Intent()
                            // Both branches use the same settings action; API 26 and above take
                            // the official package extra, older versions get app_package and
                            // app_uid extras instead.
                            if (Build.VERSION.SDK_INT >= 26) {
                                //android 8.0引导
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            } else {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                intent.putExtra("app_package", context.packageName)
                                intent.putExtra("app_uid", context.applicationInfo.uid)
                            }
                            // Needed because the intent may be started from a context outside an
                            // activity task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // If no settings screen can be opened, a long toast asks the user to
                            // turn notifications on by hand in system settings.
                            try {
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(
                                    context,
                                    "跳转失败，请到手机系统设置中手动开启！",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        1 -> {
                            taskViewModel.receiveGift(mTaskModel.code ?: "")
                        }
                    }
                    "JoinBookCircle" -> when (mTaskModel.finished) {
                        0 -> {
                            // JoinBookCircle behaves exactly like handleTaskAction: blank links
                            // are ignored when unfinished.
                            if (!mTaskModel.linkUrl.isNullOrBlank()) {
                                SchemeRouter.handleSchema(mTaskModel.linkUrl ?: "")
                            }
                        }
                        1 -> {
                            taskViewModel.receiveGift(mTaskModel.code ?: "")
                        }
                    }
                    "DiarySign" -> {
                        // Daily check ignores finished; it runs the repository call with start,
                        // error and result handlers that each receive the task view model.
                        taskViewModel.launch(
                            DailyCheckRepository(),
                            DailyCheckStartCoroutine(taskViewModel),
                            DailyCheckErrorCoroutine(taskViewModel),
                            DailyCheckResultHandler(taskViewModel)
                        )
                    }
                    "TimeMagicBox" -> handleTaskAction(mTaskModel)
                    "FirstEnterInvitationCode" -> when (mTaskModel.finished) {
                        0 -> {
                            // Opens the invite-code dialog with the task id, code, reward amount
                            // and coin type, all as strings; awardCoins is converted with
                            // toString.
                            ARouter.getInstance().build("/task/InputInviteCodeDialog")
                                .withString("id", mTaskModel.assignmentId)
                                .withString("code", mTaskModel.code)
                                .withString("coin", mTaskModel.awardCoins.toString())
                                .withString("coin_type", mTaskModel.coinsType)
                                .withString("follow_user_page_id", "award_task")
                                .navigation(activity)
                        }
                        1 -> {
                            taskViewModel.receiveGift(mTaskModel.code ?: "")
                        }
                    }
                    "FirstAddLibrary" -> handleTaskAction(mTaskModel)
                    "FirstUnlockCollection" -> handleTaskAction(mTaskModel)
                    "ListenCollection" -> handleTaskAction(mTaskModel)
                    "FirstSign" -> handleTaskAction(mTaskModel)
                    else -> handleTaskAction(mTaskModel)
                }
            }
        }
        (binding.rvTask.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // These subscriptions are bound to the view lifecycle, so each is dropped with the view
        // and registered again by the next initView.
        LiveEventBus.get<Any>(LoginEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, MineObserver(this, 13))

        LiveEventBus.get<Any>(InviteCodeEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, MineObserver(this, 14))

        LiveEventBus.get<Any>(UnlockSuccessEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, MineObserver(this, 15))

        // Bound to the view's lifecycle, so this observer is removed when the view is destroyed
        // and registered again when it is rebuilt.
        LiveEventBus.get<Any>(BookCircleEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, MineObserver(this, 16))

        LiveEventBus.get<Any>(ExchangeEvent.event.hashCode().toString())
            .observe(viewLifecycleOwner, MineObserver(this, 17))
    }

    override fun observeData() {
        // TaskTimer.timerText is read from TaskTimer itself rather than from a view model
        // instance.
        TaskTimer.timerText.observe(viewLifecycleOwner, MineObserver(this, 0))
        taskViewModel.items.observe(viewLifecycleOwner, MineObserver(this, 4))
        taskViewModel.notice.observe(viewLifecycleOwner, MineObserver(this, 5))
        taskViewModel.inviteCode.observe(viewLifecycleOwner, MineObserver(this, 6))
        taskViewModel.inviteUrl.observe(viewLifecycleOwner, MineObserver(this, 7))
        taskViewModel.invitationInfo.observe(viewLifecycleOwner, MineObserver(this, 8))
        userViewModel.formattedDuration.observe(viewLifecycleOwner, MineObserver(this, 9))
        // assignmentAvailable is observed twice, with integers 10 and 1, so each change reaches
        // two observers.
        userViewModel.assignmentAvailable.observe(viewLifecycleOwner, MineObserver(this, 10))
        // todayDuration is likewise observed twice, with integers 11 and 2.
        LiveDataHolder.todayDuration.observe(viewLifecycleOwner, MineObserver(this, 11))
        userViewModel.assignmentData.observe(viewLifecycleOwner, MineObserver(this, 12))
        userViewModel.assignmentAvailable.observe(viewLifecycleOwner, MineObserver(this, 1))
        LiveDataHolder.todayDuration.observe(viewLifecycleOwner, MineObserver(this, 2))
        // Task cards go to the shared GiftObserver.observer instead of a MineObserver.
        taskViewModel.taskCards.observe(viewLifecycleOwner, GiftObserver.observer)
        taskViewModel.weekDurationLoading.observe(viewLifecycleOwner, MineObserver(this, 3))
    }

    fun updateCoinViews() {
        // The login overlay shows only when logged out.
        binding.loginBg.isVisible = !UserInfoManager.isLoggedIn()
        if (!UserInfoManager.isLoggedIn()) {
            binding.tvInvitationCode.text = AppResources.getFormattedString(
                R.string.main_my_invitation_code,
                AppResources.getString(R.string.main_placeholder)
            )
            binding.tvEasyCoinValue.text = AppResources.getString(R.string.main_coin_placeholder)
            binding.tvValuableCoinValue.text = AppResources.getString(R.string.main_coin_placeholder)
        } else {
            // When logged in, both balances are set to "0"; nothing in this method reads real
            // balances.
            binding.tvEasyCoinValue.text = "0"
            binding.tvValuableCoinValue.text = "0"
        }
        binding.tvCopy.isVisible = UserInfoManager.isLoggedIn()
    }

    /**
     * For finished 0 a non-blank linkUrl is opened through SchemeRouter and a blank one does
     * nothing; for 1 the gift is claimed by code; other values are ignored.
     */
    private fun handleTaskAction(mTaskModel: Assignment) {
        when (mTaskModel.finished) {
            0 -> {
                if (!mTaskModel.linkUrl.isNullOrBlank()) {
                    SchemeRouter.handleSchema(mTaskModel.linkUrl ?: "")
                }
            }
            1 -> {
                taskViewModel.receiveGift(mTaskModel.code ?: "")
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Called on show/hide fragment transactions; tasks are reloaded only when the fragment
        // becomes visible.
        if (hidden) return
        taskViewModel.refreshTasks()
    }

    override fun onResume() {
        super.onResume()
        taskViewModel.run {
            // re-check the notification permission after returning from the system settings
            if (notificationEnabled.value == false) {
                // Any exception while querying counts as notifications disabled.
                notificationEnabled.value = try {
                    NotificationManagerCompat.from(App.INSTANCE).areNotificationsEnabled()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (notificationEnabled.value == true) {
                    updateNotice(true)
                }
            }
        }
    }
}
