/*
 * Moves the shared player to the next chapter when invoked.
 */
package com.norronex.fm

import app.player.PlayerHolder

internal object NextChapterAction : () -> Unit {
	override fun invoke() {
		PlayerHolder.chapterCache!!.player.next()
	}
}
