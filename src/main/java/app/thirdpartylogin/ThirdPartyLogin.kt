package app.thirdpartylogin

import com.norronex.login.model.ThirdPartyModel

class ThirdPartyLogin {

    /**
     * Holds the Lazy itself; callers read .value, which runs v8.b_2() once.
     */
    val manager = lazy { v8.b_2() }

    interface ThirdPartyLoginListener {
        fun onSuccess(model: ThirdPartyModel.FacebookModel)
        fun onCancel()
        fun onError()
    }
}
