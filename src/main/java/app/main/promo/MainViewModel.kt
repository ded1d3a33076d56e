/*
 * Holds the main screen's startup state: on creation it tries an anonymous login and posts the
 * result. Other calls fetch a promotional popup, fetch the unread-message count, and refresh user
 * info after login. The error callbacks of both fetches do nothing.
 */
package app.main.promo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth3.UserInfoManager
import app.base.BaseViewModel
import com.norronex.mine.MessageRedRepository
import com.norronex.main.task.http.PromotePopRepository
import kotlinx.coroutines.launch
import ui.redpoint.RedPointStore

class MainViewModel : BaseViewModel() {
    val loginResult = MutableLiveData<Boolean?>()
    val promotePop = MutableLiveData<PromotePopRepository.PopupInfo?>()

    init {
        viewModelScope.launch { requestLogin() }
    }

    /** Called when a login event arrives: refreshes the user's info. */
    fun onLoggedIn() {
        viewModelScope.launch { updateUserInfoOnLogin() }
    }

    fun getPromotePop() {
        launch(
            PromotePopRepository(),
            suspend {
            },
            { code, msg -> }
        ) {
            handlePromotePopResponse(it, this)
        }
    }

    fun getRedPointMessage() {
        launch(
            MessageRedRepository(),
            suspend {
            },
            { code, msg -> }
        ) {
            // A response without data sets the count to zero.
            RedPointStore.setRedPointNum(it.data?.unread ?: 0)
        }
    }

    private suspend fun requestLogin() {
        // Any exception counts as a failed login, so loginResult receives false; it stays null
        // until the first result is posted.
        val loggedIn = try {
            UserInfoManager.requestAnonymousLogin()
        } catch (e: Exception) {
            false
        }
        loginResult.postValue(loggedIn)
    }

    private suspend fun updateUserInfoOnLogin() {
        UserInfoManager.updateUserInfo()
    }
}
