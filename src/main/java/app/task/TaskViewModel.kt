/*
 * State holder for the task page that exposes LiveData fields filled by repository requests. Each
 * request goes through BaseViewModel.launch with start, error and result callbacks, and most
 * callbacks are handler objects that receive this view model. refreshTasks fetches the wallet
 * (only when logged in), week duration and task list, reads the notification setting and restarts
 * TaskTimer polling. updateNotice can chain into refreshTasks after its request succeeds.
 */
package app.task

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth3.UserInfoManager
import app.base.BaseViewModel
import app.data.model.SignCalendar
import app.task2.TaskDelegate.TaskModel
import login.TouristUser
import com.norronex.infrastructure.common.repository.WeekDurationRepository
import com.norronex.main.task.http.GetGiftRepository
import com.norronex.main.task.http.InvitationInfoRepository
import com.norronex.main.task.http.OpenPushNoticeRepository
import com.norronex.main.task.http.TaskListRepository
import com.norronex.main.task.http.WalletRepository
import com.norronex.toolkit.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat

class TaskViewModel : BaseViewModel() {

    val tag = TaskViewModel::class.java.name

    val noticeText = MutableLiveData<String>()
    val noticeData = MutableLiveData<String>()
    /**
     * Read-only view of noticeData. Error callbacks post to the separate noticeText instead.
     */
    val notice: LiveData<String> = noticeData
    /**
     * Starts as true. Start callbacks such as DailyCheckStartCoroutine and the invitation request
     * post false.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }
    val taskList: MutableList<TaskModel> = arrayListOf()
    val pendingTasks  = mutableListOf<TaskModel>()
    val items: MutableLiveData<List<Any>?> = MutableLiveData<List<Any>?>()
    /**
     * Coin and ticket counts start at "0", so observers get a value before any wallet reply.
     */
    val coinCount = MutableLiveData<String>("0")
    val ticketCount = MutableLiveData<String>("0")

    val inviteCode = MutableLiveData<String>()
    val inviteUrl = MutableLiveData<String>()

    val taskCards = MutableLiveData<ArrayList<SignCalendar>>()
    val invitationInfo = MutableLiveData<InvitationInfoRepository.InvitationInfo>()
    val taskCount = MutableLiveData<Int>()
    val countdown = MutableLiveData<Long>()
    val notificationEnabled = MutableLiveData<Boolean>(false)

    val weekDurationLoading = MutableLiveData<Boolean>()

    /** The coin amounts last shown, so the next value can scroll from them. */
    val amountText = MutableLiveData<String>()
    val balanceText = MutableLiveData<String>()

    /**
     * An empty openSource launches nothing. A taskId of 0 selects the single-argument
     * GetGiftRepository constructor.
     */
    fun receiveGift(openSource: String, taskId: Int = 0) {
        if (!TextUtils.isEmpty(openSource))
            launch(
                if (taskId != 0) GetGiftRepository(openSource, taskId)
                else GetGiftRepository(openSource),
                GetGiftStartHandler(this),
                GetGiftErrorHandler(this),
                GetGiftResultHandler(this))
    }

    /***
     * 点击登录按钮
     */
    fun clickLogin(context: Context) {
        // The tourist login request runs on the main dispatcher and passes false.
        viewModelScope.launch(Dispatchers.Main) {
            TouristUser(context).request(false)
        }
    }

    fun getInvitationInfo() {
        launch(InvitationInfoRepository(),
            { loading.postValue(false) },
            { code, error -> noticeText.postValue(error) },
            {
                // A reply without data leaves invitationInfo at its previous value.
                it.data?.run { invitationInfo.value = this }
            })
    }

    fun refreshTasks() {//刷新每日任务

        // The wallet is fetched only for a logged-in user, while the other requests always run.
        if (UserInfoManager.isLoggedIn())
            launch(
                WalletRepository(),
                WalletDetailStartHandler(this),
                WalletDetailErrorHandler(this),
                WalletDetailResultHandler(this)
            )
        launch(WeekDurationRepository(),
            WeekDurationStartHandler(this),
            WeekDurationErrorHandler(this),
            WeekDurationResultHandler(this))
        // The loading flag is posted after the week-duration launch call, not inside its start
        // handler.
        weekDurationLoading.postValue(true)
        launch(TaskListRepository(),
            TaskListStartHandler(this),
            TaskListErrorHandler(this),
            TaskListResultHandler(this))
        // setValue is used here, so refreshTasks must be called on the main thread. Any exception
        // from the notification check yields false.
        notificationEnabled.value =
            try {
                NotificationManagerCompat.from(App.INSTANCE).areNotificationsEnabled()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        // Restarting polling cancels any countdown TaskTimer is running.
        TaskTimer.startRedUpdate()
    }

    fun updateNotice(needRefresh: Boolean = false) {
        launch(OpenPushNoticeRepository(),
            DailyCheckStartCoroutine(this@TaskViewModel),
            DailyCheckErrorCoroutine(this@TaskViewModel),
            {
                // Success with needRefresh set reloads the whole page through refreshTasks.
                if (needRefresh) refreshTasks()
            })
    }

    /** Reloads what the page shows of the account beyond the task list: the invitation. */
    fun loadAccountInfo() = getInvitationInfo()
}
