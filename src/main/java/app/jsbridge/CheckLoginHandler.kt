/*
 * Answers the page with a JSON isLogin flag, true when UserInfoManager reports the user isn't
 * anonymous, sent through the promise's reject channel.
 */
package app.jsbridge

import app.auth3.UserInfoManager
import org.json.JSONObject

class CheckLoginHandler : JsHandler() {
    override fun handle(params: JSONObject, promise: Promise) {
        promise.reject(String.format("{\"isLogin\": %s}", !UserInfoManager.isAnonymous()))
    }
}
