/*
 * Shared timer state for the task page, which drives a red-point badge and a countdown label
 * through one job slot. startRedUpdate uses countDownCoroutines to run TaskRedPointRepository on
 * every tick. Each reply turns the pending count into redPointText and passes the returned
 * countdown to startCountdown. startCountdown cancels whatever tickerJob holds, which is the
 * polling job itself, and starts a one-second ticker that writes timerText. Both jobs run in this
 * object's viewModelScope.
 */
package app.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.text.countDownCoroutines
import app.util.AppResources
import com.norronex.main.task.http.TaskRedPointRepository
import fm.kaka.android.R
import kotlinx.coroutines.Job
import kotlin.math.ceil

object TaskTimer : BaseViewModel() {

    val timerText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val redPointText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * The only running job, either the polling loop or the countdown, so starting one always
     * cancels the other.
     */
    private var tickerJob: Job? = null

    /**
     * 开始更新小红点
     */
    fun startRedUpdate() {
        // Cancelling first keeps two jobs from writing redPointText or timerText at once.
        if (tickerJob != null) {
            tickerJob?.cancel()
            tickerJob = null
        }
        tickerJob = countDownCoroutines(Int.MAX_VALUE,
            30000,
            {
                launch(TaskRedPointRepository(),
                    {

                    },
                    { code, error -> },
                    {
                        // A missing data or pendNum counts as 0, which clears the badge. For
                        // example, 150 shows "99+" and 7 shows "7".
                        val pendNum = it.data?.pendNum ?: 0
                        if (pendNum == 0) redPointText.value = ""
                        else if (pendNum > 99) redPointText.value = "99+"
                        else redPointText.value = "$pendNum"
                        //按返回的倒计时开始计时
                        it.data?.countDown?.toLong()?.startCountdown()
                    })
            },
            {
            },
            viewModelScope)
    }

    /**
     * The receiver is treated as milliseconds and rounded up to whole one-second ticks. For
     * example, 2500 gives 3 ticks.
     */
    fun Long.startCountdown() {
        // A zero countdown leaves the current job and timerText untouched.
        if (this == 0L) return
        if (tickerJob != null) {
            tickerJob?.cancel()
            tickerJob = null
        }
        tickerJob = countDownCoroutines(ceil(this / 1000.0)
            .toInt(),
            1000,
            {
                // A tick value of 125 formats as 02:05. A value of 0 shows the get-the-rewards
                // string instead.
                if (it != 0) {
                    val min = it / 60
                    val sec = it % 60
                    timerText.value = String.format("%02d:%02d", min, sec)
                } else timerText.value = AppResources.getString2(R.string.main_get_the_rewards)
            },
            {
            },
            viewModelScope)
    }

}
