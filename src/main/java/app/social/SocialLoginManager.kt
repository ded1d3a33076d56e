/*
 * Keeps one lazily created instance for the whole app. Callers set callback and then call
 * loginWithFacebook. Facebook's answer comes to facebookCallback, which turns a success into a
 * FacebookConnectModel holding the access token and user id. Both cancel and error become
 * onFailure. Because callback is shared, whichever callback was set last receives the result.
 */
package app.social

import android.app.Activity
import androidx.activity.result.ActivityResultRegistryOwner
import app.auth2.LoginPermissions
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.norronex.toolkit.share.facebook.FacebookConnectModel

/**
 * Starts a social sign-in from any screen (the web page's bridge among them) and reports its end
 * to [callback]. The Facebook result comes back through the activity's result registry, so the
 * screen forwards nothing.
 */
class SocialLoginManager private constructor() {

    var callback: SocialLogin.Callback? = null

    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val model = FacebookConnectModel()
            model.token = result.accessToken.token
            model.userId = result.accessToken.userId
            callback?.onSuccess(model)
        }

        override fun onCancel() {
            callback?.onFailure()
        }

        override fun onError(error: FacebookException) {
            callback?.onFailure()
        }
    }

    fun loginWithFacebook(activity: Activity?) {
        // The login call used here needs an ActivityResultRegistryOwner, so any other activity, or
        // null, fails at once without opening Facebook.
        if (activity !is ActivityResultRegistryOwner) {
            callback?.onFailure()
            return
        }
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, facebookCallback)
        loginManager.logInWithReadPermissions(activity, callbackManager, listOf(*LoginPermissions.permissions))
    }

    companion object {
        private val manager by lazy { SocialLoginManager() }

        @JvmStatic
        fun getInstance(): SocialLoginManager = manager
    }
}
