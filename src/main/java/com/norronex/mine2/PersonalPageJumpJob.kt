package com.norronex.mine2

import app.kvstore.UserSession
import router.Router
import login.TouristUser

class PersonalPageJumpJob(
	private val fragment: MineFragment
) {
	suspend operator fun invoke() {
		val requestResult = TouristUser(fragment.requireContext()).request(false)
		if (requestResult) {
			fragment.hideDrawer()
			Router.instance()
				.build("/mine/PersonalCenterActivity")
				.withLong("userId", UserSession.currentUserId!!.toLong())
				.navigation()
		}
	}
}
