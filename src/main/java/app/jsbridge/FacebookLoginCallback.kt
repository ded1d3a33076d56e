/*
 * Relays the outcome of a Facebook login to the page's promise, and on each outcome first clears
 * the shared SocialLoginManager callback so this instance is detached.
 */
package app.jsbridge

import app.social.SocialLogin
import app.social.SocialLoginManager
import com.norronex.toolkit.share.facebook.BaseConnectModel
import com.norronex.toolkit.share.facebook.FacebookConnectModel

class FacebookLoginCallback(private val promise: JsHandler.Promise) : SocialLogin.Callback {

    override fun onFailure() {
        SocialLoginManager.getInstance().callback = null
        promise.resolve("failed")
    }

    override fun <T : BaseConnectModel?> onSuccess(model: T) {
        SocialLoginManager.getInstance().callback = null
        // Only a FacebookConnectModel carries a token; any other model type is answered the same
        // way as a failure.
        if (model is FacebookConnectModel) {
            promise.reject(String.format("{\"token\": \"%s\"}", model.token))
        } else {
            promise.resolve("failed")
        }
    }
}
