package invite

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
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
}
