package com.norronex.mine2

class BookLinkStartJob(
	private val viewModel: MineViewModel
) : suspend () -> Unit {
	override suspend operator fun invoke() {
		viewModel.loading.postValue(false)
	}
}
