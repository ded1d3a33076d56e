/*
 * Starts a Facebook login for the page: a FacebookLoginCallback bound to this request's promise is
 * registered on the shared SocialLoginManager, and loginWithFacebook is then called, so the login
 * result reaches that promise.
 */
package app.jsbridge

import app.social.SocialLoginManager
import unnamed.CommonUtils
import org.json.JSONObject

class FacebookLoginHandler(private val context: JsBridgeContext) : JsHandler() {

    override fun handle(params: JSONObject, promise: Promise) {
        try {
            val callback = FacebookLoginCallback(promise)
            // Registered before the login call, so a result that arrives during loginWithFacebook
            // still finds this callback.
            SocialLoginManager.getInstance().callback = callback
            if (CommonUtils.isContextAlive(context.activity)) {
                SocialLoginManager.getInstance()
                    .loginWithFacebook(context.activity)
            } else {
                // A dead or missing activity can't host the login, so the page is answered with
                // "failed" at once.
                promise.resolve("failed")
            }
        } catch (e: Exception) {
            // Any exception while registering or launching is also reported as "failed".
            promise.resolve("failed")
        }
    }
}
