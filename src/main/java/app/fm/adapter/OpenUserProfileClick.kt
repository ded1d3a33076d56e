/*
 * Click handler for the avatar that opens the personal center screen. It converts the id with
 * ViewFinder.toUserId, and a null id does nothing.
 */
package app.fm.adapter

import router.Router
import app.ui.util.ViewFinder

class OpenUserProfileClick(private val userId : String?) : () -> Unit {
    override fun invoke() {
        userId?.let { userId ->
            Router.getInstance().build("/mine/PersonalCenterActivity")
                    .withLong("userId", ViewFinder.toUserId(userId))
                    .navigation()
        }
    }
}
