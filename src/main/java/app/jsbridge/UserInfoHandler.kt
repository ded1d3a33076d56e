/*
 * Answers the page with the device UUID and the user id as JSON, sent through reject. Before
 * reading, it reloads UserInfoManager's cached user from UserSession when none is cached or its id
 * differs from the session's.
 */
package app.jsbridge

import app.auth3.UserInfoManager
import app.kvstore.UserSession
import app.util.IdentityUtil
import org.json.JSONObject

class UserInfoHandler : JsHandler() {

    override fun handle(params: JSONObject, promise: Promise) {
        val uuid = IdentityUtil.getUUID()
        if (UserInfoManager.currentUser == null || UserInfoManager.currentUser?.userId != UserSession.currentUserId) {
            UserInfoManager.currentUser = UserSession.user
        }
        // With no loaded user, uid is sent as an empty string.
        val uid = UserInfoManager.currentUser?.userId ?: ""
        promise.reject(String.format("{\"uuid\": \"%s\",\"uid\": \"%s\"}", uuid, uid))
    }
}
