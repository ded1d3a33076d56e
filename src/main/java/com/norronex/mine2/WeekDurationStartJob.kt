package com.norronex.mine2

class WeekDurationStartJob(
	private val viewModel: MineViewModel
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		viewModel.loading.postValue(false)
	}
}
