/*
 * Adapts Facebook login results to a ThirdPartyLoginListener. On success it passes the access
 * token string inside a FacebookModel, and cancel is forwarded as is. Errors reach the listener as
 * a bare onError, without the exception details.
 */
package app.thirdpartylogin

import com.norronex.login.model.ThirdPartyModel
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback

class FacebookLoginCallback(
    private val listener: ThirdPartyLogin.ThirdPartyLoginListener
) : FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        listener.onSuccess(
            ThirdPartyModel.FacebookModel(
                token = loginResult.accessToken.token
            )
        )
    }

    override fun onCancel() {
        listener.onCancel()
    }

    override fun onError(throwable: FacebookException) {
        "Facebook connect error: $throwable"
        listener.onError()
    }
}
