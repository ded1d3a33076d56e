package invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.launch

class InvitedFollowUserViewModel : BaseViewModel() {
    /**
     * Both start empty. Only the follow request's callbacks post to them.
     */
    val followSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    val followFinished: MutableLiveData<Boolean> = MutableLiveData()

    /** Follows the inviter (POST /user/follow); the two values above report the outcome. */
    fun followInvited(userId: Long) {
        viewModelScope.launch { InvitedFollowUserFollowSuspend(userId, this@InvitedFollowUserViewModel)() }
    }
}
