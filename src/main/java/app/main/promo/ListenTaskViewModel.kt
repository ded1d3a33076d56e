/*
 * Runs a daily listening task: it loads today's listened seconds and the assignment list from the
 * network, derives several views of that list, and lets a logged-in user claim a finished
 * assignment's reward. A mediator recomputes percentage progress whenever the shared
 * today-duration or the mapped list changes. isLoadingDuration and isClaiming block overlapping
 * requests and are reset only in the second callback passed to launch.
 */
package app.main.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth3.UserInfoManager
import app.base.BaseViewModel
import app.data.model.AssignmentItem
import app.main.progress.ListenProgress
import app.main.promo.mapper.ListenTaskMappers
import app.player.PlayerHolder
import app.ui.util.AppUtils
import app.util.AppResources
import app.util.TimeFormatter
import com.norronex.main.task.http.GetGiftRepository
import com.norronex.main.task.http.TaskListenInfoRepository
import fm.kaka.android.R
import router.Router

class ListenTaskViewModel : BaseViewModel() {
    val assignmentData = MutableLiveData<List<AssignmentItem>?>()
    val finishedAssignment: LiveData<AssignmentItem?> = assignmentData.map(ListenTaskMappers.finished)
    val assignmentAvailable: LiveData<Boolean> = assignmentData.map(ListenTaskMappers.available)
    var claimedSeconds = 0
    var isComplete = false
    val claimDone = MutableLiveData(false)
    private var isClaiming = false
    private var isLoadingDuration = false
    var targetSeconds = 0
    val assignmentList: LiveData<List<AssignmentItem?>> = assignmentData.map(ListenTaskMappers.list(this))
    val mergedProgress = MediatorLiveData<Int>()
    val formattedDuration: LiveData<String> = assignmentData.map(ListenTaskMappers.formatted)

    init {
        mergedProgress.addSource(ListenProgress.todayDuration) { mergedProgress.value = computeProgress() }
        mergedProgress.addSource(assignmentList) { mergedProgress.value = computeProgress() }
        // Starts the first load as soon as the view model exists, so the mediator has data to
        // compute from.
        getTodayListenDuration()
    }

    fun claimListenTask(openListenTab: Boolean) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.navigateToLoginWithoutSkip()
            return
        }
        // Only the first assignment with finished == 1 is claimed; with none, the user is either
        // sent to the listen tab or told how long remains.
        val item = assignmentData.value?.firstOrNull { it.finished == 1 }
        if (item == null) {
            if (openListenTab) {
                Router.getInstance().build("/main/MainActivity").withString("tabid", "listen")
                    .navigation()
            } else {
                // For example, a 1800 s target with 1200 s listened gives 600 s, formatted from
                // 600000 ms; no toast appears when the target is already met.
                val diff = targetSeconds - (ListenProgress.todayDuration.value ?: 0)
                if (diff > 0) {
                    AppUtils.showToast(
                        AppResources.getFormattedString(
                            R.string.main_today_task_need_listen_time,
                            TimeFormatter.formatDuration(diff * 1000L)
                        )
                    )
                }
            }
        } else if (!isClaiming) {
            // Set before the request so repeated taps are ignored until the callback clears it.
            isClaiming = true
            val t = GetGiftRepository("ListenCollection", item.itemId?.let {
                // A missing or non-numeric itemId becomes a null id.
                it.toIntOrNull()
            })
            launch(t, {
                isClaiming = false
            }, { _, _ -> }) { success ->
                AppUtils.showToast(AppResources.getString(R.string.main_claim_success))
                // Reloads so the list and duration reflect the claim.
                getTodayListenDuration()
                claimDone.setValue(true)
            }
        }
    }

    /** Reloads the listen task (today's duration and the assignments), as when a tab is selected. */
    fun refresh() {
        getTodayListenDuration()
    }

    private fun computeProgress(): Int {
        val number = ListenProgress.todayDuration.value ?: 0
        // Listened time and target are both measured from claimedSeconds: 900 s listened, 600 s
        // claimed and a 1200 s target give 300 of 600.
        val todayDuration = (ListenProgress.todayDuration.value ?: 0) - claimedSeconds
        val i = targetSeconds - claimedSeconds
        // Listened past the target: hand the current player event to the listener and reload the duration
        if (todayDuration != 0 && i != 0 && todayDuration > i && !isLoadingDuration) {
            // PlayerHolder.chapterCache must be set whenever this branch runs; a null here throws.
            val cache = PlayerHolder.chapterCache!!
            val value = cache.playerEvent.value
            val resultListener = cache.resultListener
            if (value != null && resultListener != null) {
                resultListener.onResult(value)
            }
            getTodayListenDuration()
        }
        val progress: Int
        // isComplete forces 100 whatever the durations are.
        if (isComplete) {
            progress = 100
        } else if (i != 0) {
            // The result is truncated toward zero, so the example above gives 50, and it is not
            // clamped to 0..100.
            progress = (todayDuration.toFloat() / i.toFloat() * 100f).toInt()
        } else return 0
        return progress
    }

    private fun getTodayListenDuration() {
        if (isLoadingDuration) {
            return
        }
        isLoadingDuration = true
        launch(TaskListenInfoRepository(), { isLoadingDuration = false }, { _, _ -> }) { listenInfo ->
            assignmentData.postValue(listenInfo.data?.items)
            val duration = listenInfo.data?.duration ?: 0
            "setListenDurationFormNet 1 = $duration"
            ListenProgress.dirty = 0
            ListenProgress.todayDurationSource.postValue(duration)
        }
    }
}
