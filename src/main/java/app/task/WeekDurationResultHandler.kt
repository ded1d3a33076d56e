package app.task

import com.norronex.infrastructure.common.repository.WeekDurationRepository
import kotlin.coroutines.Continuation

class WeekDurationResultHandler(
    private val viewModel: TaskViewModel
) : Function2<WeekDurationRepository.Rsp, Continuation<*>?, Any> {
    override fun invoke(rsp: WeekDurationRepository.Rsp, continuation: Continuation<*>?): Any {
        // let runs even on null, so missing data or duration resets the countdown to 0.
        rsp.data?.duration.let {
            viewModel.countdown.setValue(it ?: 0L)
        }
        return Unit
    }
}
