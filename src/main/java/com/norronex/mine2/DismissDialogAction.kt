package com.norronex.mine2

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

class DismissDialogAction(
	private val dialog: BottomDialog
) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
	}
}
