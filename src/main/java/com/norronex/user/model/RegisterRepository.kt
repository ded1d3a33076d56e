package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 用户注册
 */
class RegisterRepository(@field:JsonField("email") var emailAddress: String? = null,
                         @field:JsonField("token") var token: String? = null,
                         @field:JsonField("password") var password: String? = null,
                         @field:JsonField("mode") var mode: String? = null,
                         @field:JsonField("extra_token") var authServiceCode: String? = null,
                         @field:JsonField("anon_device_id") var anonDeviceId : String? = null,
) : BaseRepository<RegisterRepository.Rsp>() {

    /**
     * The outer properties are read once, here. Assigning them later does not change req, which
     * holds its own copies.
     */
    private val req = Req(emailAddress, token, password, mode, authServiceCode,anonDeviceId)

    override fun getReq(): Req {
        return req
    }

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    class Req(@field:JsonField("email") var emailAddress: String? = null,
              @field:JsonField("token") var token: String? = null,
              @field:JsonField("password") var password: String? = null,
              @field:JsonField("mode") var mode: String? = null,
              @field:JsonField("extra_token") var authServiceCode: String? = null,
              @field:JsonField("anon_device_id") var anonDeviceId : String? = null) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/register"
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        private val data: LoginData? = null

        override fun getData(): LoginData? {
            return data
        }
    }
}
