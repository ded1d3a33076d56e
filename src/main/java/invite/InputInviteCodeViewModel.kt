package invite

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import model.UserInfo

class InputInviteCodeViewModel : BaseViewModel() {
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * canSubmit starts true and loading false. The other two start with no value.
     */
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    val followUser: MutableLiveData<UserInfo> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
}
