package app.thirdpartylogin

import com.norronex.login.model.ThirdPartyModel
import com.facebook.FacebookException
import e9.e_2
import app.wrapper.h_2

class FacebookLoginCallback(
    private val listener: ThirdPartyLogin.ThirdPartyLoginListener
) : h_2<e_2> {
    override fun a(loginResult: e_2) {
        listener.onSuccess(
            ThirdPartyModel.FacebookModel(
                token = loginResult.a.x
            )
        )
    }

    override fun onCancel() {
        listener.onCancel()
    }

    /**
     * Any failure, even a null exception, reaches the listener as a bare onError with no detail.
     */
    override fun b(throwable: FacebookException?) {
        "Facebook connect error: $throwable"
        listener.onError()
    }
}
