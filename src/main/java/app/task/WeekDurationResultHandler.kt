/*
 * Sets countdown to the response's week duration, using 0 when either data or duration is null.
 */
package app.task

import com.norronex.infrastructure.common.repository.WeekDurationRepository

class WeekDurationResultHandler(
    private val viewModel: TaskViewModel
) : suspend (WeekDurationRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: WeekDurationRepository.Rsp) {
        rsp.data?.duration.let {
            viewModel.countdown.setValue(it ?: 0L)
        }
        return Unit
    }
}
