package com.norronex.mine2

class RedPointErrorHandler(
	private val viewModel: MineViewModel
) {
	suspend operator fun invoke(code: Int, msg: String) {
		viewModel.errorMessage.postValue(msg)
	}
}
