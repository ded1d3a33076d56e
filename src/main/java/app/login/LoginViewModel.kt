/*
 * Signs the user in and reports the outcome through LiveData fields that the UI observes. login
 * sends a third-party request to UserInfoManager and maps each result or exception type to the
 * loading flag, an error text and a LoginResult. loginFirebase wraps a phone credential into such
 * a request. loginSkip requests an anonymous login and posts its Boolean result to skipped. Each
 * of these does its work in viewModelScope and writes through postValue.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ThirdPartyLoginRequest
import app.auth3.UserInfoManager
import app.base.BaseViewModel
import fm.kaka.android.R
import app.util.AppResources
import com.norronex.infrastructure.base.NetworkException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    val loggedIn = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<LoginResult>()
    var loading = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    val skipped = MutableLiveData<Boolean>()

    fun login(request: ThirdPartyLoginRequest) {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                val userInfo = UserInfoManager.login(request)
                loading.postValue(false)
                // True only when the returned user info exists and carries a user id.
                loggedIn.postValue(userInfo?.userId != null)
                // SUCCESS is posted even when loggedIn was posted as false.
                loginResult.postValue(LoginResult.SUCCESS)
            } catch (e: NetworkException) {
                // A null exception message becomes an empty string.
                errorMessage.postValue(e.message ?: "")
                loading.postValue(false)
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                errorMessage.postValue(AppResources.getString(R.string.login_fail_to_verify))
                loading.postValue(false)
                loginResult.postValue(LoginResult.FAIL)
            } catch (e: Exception) {
                errorMessage.postValue(AppResources.getString(R.string.network_error))
                loading.postValue(false)
                loginResult.postValue(LoginResult.FAIL)
            }
        }
    }

    /**
     * Phone login: the Firebase phone credential made from the verification id and the typed
     * code. A wrong code fails the Firebase sign-in (login_fail_to_verify, FAIL).
     */
    fun loginFirebase(credential: PhoneAuthCredential, @Suppress("UNUSED_PARAMETER") progressColor: Int) {
        // The provider name "phone" tags the request as a phone login carrying the Firebase
        // credential.
        login(ThirdPartyLoginRequest("phone", credential))
    }

    fun loginSkip() {
        // Unlike login, this never posts loading true; it only posts false when it finishes or
        // fails.
        viewModelScope.launch {
            try {
                val requestAnonymousLogin = UserInfoManager.requestAnonymousLogin()
                loading.postValue(false)
                skipped.postValue(requestAnonymousLogin)
            } catch (e: NetworkException) {
                errorMessage.postValue(e.message ?: "")
                loading.postValue(false)
            } catch (e: Exception) {
                errorMessage.postValue(AppResources.getString(R.string.network_error))
                loading.postValue(false)
            }
        }
    }

    enum class LoginResult {
        SUCCESS, FAIL
    }
}
