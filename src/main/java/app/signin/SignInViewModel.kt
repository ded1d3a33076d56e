package app.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class SignInViewModel : BaseViewModel() {

    /**
     * Kept public and mutable so the calendar coroutines can post to it. Observers read
     * hasCalendarData.
     */
    val mutableHasCalendarData :MutableLiveData<Boolean> = MutableLiveData()
    val hasCalendarData:LiveData<Boolean>
    get() = mutableHasCalendarData

}
