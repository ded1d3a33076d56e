package invite

import androidx.lifecycle.MutableLiveData
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.norronex.main.task.http.InviteCodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.model.UserInfo

class InvitationDialogViewModel : BaseViewModel() {
    /**
     * The full class name, used as the log tag by the error handler.
     */
    val tag: String = InvitationDialogViewModel::class.java.name
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts with no value, unlike the input dialog's false.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val followUser: MutableLiveData<UserInfo> = MutableLiveData()

    /** Binds the code (POST /invite/bind) for a user who is already logged in. */
    fun bindInviteCode(code: String) {
        launch(InviteCodeRepository(code),
            InvitationDialogStartSuspend(this)::invoke,
            InvitationDialogErrorHandler(this)::invoke,
            InvitationDialogSuccessHandler(this)::invoke)
    }

    /** Starts the app's login; the kept code is offered again once it succeeds. */
    fun login(context: Context) {
        viewModelScope.launch(Dispatchers.Main) { InvitationDialogLoginSuspend(context)() }
    }
}
