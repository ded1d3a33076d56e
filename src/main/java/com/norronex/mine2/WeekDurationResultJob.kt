package com.norronex.mine2

import com.norronex.infrastructure.common.repository.WeekDurationRepository

class WeekDurationResultJob(
	private val viewModel: MineViewModel
) : suspend (WeekDurationRepository.Rsp) -> Unit {
	override suspend operator fun invoke(rsp: WeekDurationRepository.Rsp) {
		viewModel.weekDuration.value = rsp.data?.duration ?: 0L
	}
}
