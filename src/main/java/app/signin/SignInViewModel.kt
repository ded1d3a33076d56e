package app.signin

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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


    /** The preference key under which the calendar coroutines keep whether the reminders exist. */
    val hasLocalCalendar = "isHasCalendarData"

    /** Adds the sign-in reminder to the device calendar for each of the next seven days. */
    fun addCalendarEvent(context: Context, title: String, description: String) {
        viewModelScope.launch { AddCalendarEventCoroutine(context, title, description, this@SignInViewModel)() }
    }

    /** Removes the sign-in reminders with this title from the device calendar. */
    fun deleteCalendarEvent(context: Context, title: String) {
        viewModelScope.launch { DeleteCalendarEventCoroutine(context, title, this@SignInViewModel)() }
    }
}
