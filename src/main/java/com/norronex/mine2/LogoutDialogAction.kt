package com.norronex.mine2

import androidx.lifecycle.lifecycleScope
import app.auth3.UserInfoManager
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoutDialogAction(
	private val dialog: BottomDialog,
	private val fragment: MineFragment
) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
		fragment.viewLifecycleOwner.lifecycleScope.launch {
			delay(300)
			// The first parameter keeps its default value
			UserInfoManager.logout(activity = fragment.requireActivity())
		}
	}
}
