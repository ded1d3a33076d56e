/*
 * Holds the edit-profile screen state as LiveData and starts the save request. editPersonal
 * launches EditPersonalRepository with the current name and nickname. It passes the start, error
 * and success actions, which write back into these fields.
 */
package app.edit.personal

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import com.norronex.edit.EditPersonalRepository

class EditPersonalViewModel : BaseViewModel() {

    internal var userName: MutableLiveData<String> = MutableLiveData()

    internal var userNickname: MutableLiveData<String> = MutableLiveData()

    internal var avatarUrl: MutableLiveData<String> = MutableLiveData()
    var avatarUri: MutableLiveData<Uri> = MutableLiveData()

    internal val toastMessage: MutableLiveData<String> = MutableLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = true
    }

    /**
     * changeState starts as three zeros, and ChangeStateMapper derives isChanged from each new
     * value.
     */
    val changeState: MutableLiveData<IntArray> = MutableLiveData<IntArray>().also {
        it.value = intArrayOf(0, 0, 0)
    }

    internal val isChanged: LiveData<Boolean> = changeState.map(ChangeStateMapper(this))

    var isSubmitting: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * The name and nickname are read at call time, so they are null if never set.
     */
    fun editPersonal(){
        launch(EditPersonalRepository(userName.value, userNickname.value), EditPersonalStartAction(this), EditPersonalErrorAction(this), EditPersonalSuccessAction(this))
    }


}
