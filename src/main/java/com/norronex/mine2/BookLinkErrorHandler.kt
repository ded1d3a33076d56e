package com.norronex.mine2

class BookLinkErrorHandler(
	private val viewModel: MineViewModel
) : suspend (Int, String) -> Unit {
	override suspend operator fun invoke(code: Int, msg: String) {
		viewModel.errorMessage.postValue(msg)
	}
}
