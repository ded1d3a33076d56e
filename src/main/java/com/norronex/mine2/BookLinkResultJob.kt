package com.norronex.mine2

import com.norronex.mine.BookLinkRepository

class BookLinkResultJob(
	private val viewModel: MineViewModel
) : suspend (BookLinkRepository.Rsp) -> Unit {
	override suspend operator fun invoke(rsp: BookLinkRepository.Rsp) {
		viewModel.bookLinkUrl.value = rsp.data?.bookCircleLink
	}
}
