package invite

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class InvitedFollowUserViewModel : BaseViewModel() {
    /**
     * Both start empty. Only the follow request's callbacks post to them.
     */
    val followSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    val followFinished: MutableLiveData<Boolean> = MutableLiveData()

}
