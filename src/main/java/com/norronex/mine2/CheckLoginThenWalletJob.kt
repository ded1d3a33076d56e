package com.norronex.mine2

import router.Router
import login.TouristUser

class CheckLoginThenWalletJob(
	private val fragment: MineFragment
) {
	suspend operator fun invoke() {
		val requestResult = TouristUser(fragment.requireContext()).request(false)
		if (requestResult) {
			fragment.hideDrawer()
			Router.instance()
				.build("/mine/MyWalletActivity")
				.navigation()
		}
	}
}
