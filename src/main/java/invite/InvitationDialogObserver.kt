package invite

import androidx.lifecycle.Observer
import app.data.model.UserInfo
import com.norronex.main.pop.InvitationDialogActivity
import router.Router

/**
 * Mode 0 watches loading: false means the bind request is over, and the screen closes. Any other
 * mode gets the inviter and opens the card that offers to follow them.
 */
class InvitationDialogObserver(
    private val activity: InvitationDialogActivity,
    private val mode: Int
) : Observer<Any> {
    override fun onChanged(any: Any) {
        when (mode) {
            0 -> if (!(any as Boolean)) activity.finish()
            else -> Router.getInstance().build("/task/InvitedFollowUserDialog")
                .withParcelable("follow_user", any as UserInfo)
                .navigation(activity)
        }
    }
}
