package com.norronex.mine2

import com.norronex.mine.MessageRedRepository
import ui.redpoint.RedPointStore

class RedPointResultJob {
	suspend operator fun invoke(rsp: MessageRedRepository.Rsp) {
		RedPointStore.setRedPointNum(rsp.data?.unread ?: 0)
	}
}
