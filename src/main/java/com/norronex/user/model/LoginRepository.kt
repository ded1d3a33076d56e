/*
 * Performs the general login call. The repository builds Req once from its constructor arguments:
 * loginMode is sent as mode, together with whichever of email, password, token, code and
 * anon_device_id the caller fills. The request goes out as a signed POST to the login path, and
 * Rsp types the reply's data as LoginData.
 */
package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 用户登录
 */
class LoginRepository(loginMode: String, email: String?, password: String?, token: String?, authServiceCode: String?,anonDeviceId:String? = null) : BaseRepository<LoginRepository.Rsp>() {

    override val req = Req(loginMode, email, password, token, authServiceCode,anonDeviceId)

    /**
     * Only loginMode is non-null. Which of the nullable credential fields must be set is left to
     * the caller and the mode value. authServiceCode uses the key code, the same key
     * GoogleLoginRepository sends.
     */
    class Req(@JvmField @field:JsonField("mode") var loginMode: String,
              @JvmField @field:JsonField("email") var email: String?,
              @JvmField @field:JsonField("password") var password: String?,
              @JvmField @field:JsonField("token") var token: String?,
              @JvmField @field:JsonField("code") var authServiceCode: String?,
              @JvmField @field:JsonField("anon_device_id") var anonDeviceId : String? = null) : BaseRequest() {
        /**
         * POST, like the other login requests, so the email and password travel in the body and
         * not in the URL. Changing the method must match how the server routes "/login".
         */
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/login"
        }

        // Signed like the other login and register requests.
        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    class Rsp : BaseResponse() {
        override val data: LoginData? = null

    }
}
