package app.thirdpartylogin

import com.norronex.login.model.ThirdPartyModel

class ThirdPartyLogin {

    /**
     * Holds the Lazy itself; callers read .value, which runs CallbackManager.Factory.create() once.
     */
    val manager = lazy { com.facebook.CallbackManager.Factory.create() }

    interface ThirdPartyLoginListener {
        fun onSuccess(model: ThirdPartyModel.FacebookModel)
        fun onCancel()
        fun onError()
    }
}
