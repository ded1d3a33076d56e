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

    /**
     * Five String arguments are passed by position, so swapping two of them would still compile.
     */
    private val req = Req(loginMode, email, password, token, authServiceCode,anonDeviceId)

    override fun getReq(): Req {
        return req
    }

    /**
     * loginMode is the only non-null field and is sent as "mode". Email, password, token and code
     * are nullable, so a given mode can leave the others null.
     */
    class Req(@JvmField @field:JsonField("mode") var loginMode: String,
              @JvmField @field:JsonField("email") var email: String?,
              @JvmField @field:JsonField("password") var password: String?,
              @JvmField @field:JsonField("token") var token: String?,
              @JvmField @field:JsonField("code") var authServiceCode: String?,
              @JvmField @field:JsonField("anon_device_id") var anonDeviceId : String? = null) : BaseRequest() {
        /**
         * Unlike the other login requests, this one uses GET. Changing the method must match how
         * the server routes "/login".
         */
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/login"
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    class Rsp : BaseResponse() {
        private val data: LoginData? = null

        override fun getData(): LoginData? {
            return data
        }
    }
}
