package com.norronex.mine2

import app.ui.dialog.BottomDialog

class DismissDialogAction(
	private val dialog: BottomDialog
) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
	}
}
