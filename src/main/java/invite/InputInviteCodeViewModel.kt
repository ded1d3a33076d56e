/*
 * Holds the invite-code input screen's state as LiveData and runs the bind request through
 * BaseViewModel.launch, passing it error and success handlers that write back into these fields.
 */
package invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import com.norronex.main.task.http.InviteCodeRepository
import app.data.model.UserInfo

class InputInviteCodeViewModel : BaseViewModel() {
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * It starts as true so the form can be submitted before any request has run.
     */
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    val followUser: MutableLiveData<UserInfo> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Binds the code (POST /invite/bind); the handlers report the result. */
    fun submitInviteCode(code: String) {
        // Submitting is turned off in its own viewModelScope coroutine, separate from the launch
        // call below.
        InputInviteCodeStartSuspend(this).let { start -> viewModelScope.launch { start() } }
        launch(InviteCodeRepository(code),
            { canSubmit.postValue(true) },
            InputInviteCodeErrorHandler(this)::invoke,
            InputInviteCodeSuccessHandler(this)::invoke)
    }
}
