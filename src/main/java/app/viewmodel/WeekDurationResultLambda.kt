package app.viewmodel

import com.norronex.infrastructure.common.repository.WeekDurationRepository

internal suspend fun ListenViewModel.`weekDurationResultLambda`(
    rsp: WeekDurationRepository.Rsp
) {
    weekDuration = rsp.data?.duration?: 0
    // The header shows the new duration only once the list is rebuilt.
    rebuildList()
}
