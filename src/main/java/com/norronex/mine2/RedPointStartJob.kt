package com.norronex.mine2

class RedPointStartJob(
	private val viewModel: MineViewModel
) {
	suspend operator fun invoke() {
		viewModel.loading.postValue(false)
	}
}
