package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Google登录
 */
class GoogleLoginRepository(token: String?, authServiceCode: String?,anonDeviceId:String? = null) : BaseRepository<GoogleLoginRepository.Rsp>() {

    /**
     * The arguments are positional: token, code, then device id. All three are nullable and passed
     * through unchecked.
     */
    private val req = Req(token, authServiceCode,anonDeviceId)

    override fun getReq(): Req {
        return req
    }

    /**
     * authServiceCode is sent as "code" here, but RegisterRepository sends its field of the same
     * name as "extra_token". The keys matter to the server; the property names do not.
     */
    class Req(@JvmField @field:JsonField("token") var token: String?,
              @JvmField @field:JsonField("code") var authServiceCode: String?,
              @JvmField @field:JsonField("anon_device_id") var anonDeviceId : String? = null) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/passport/login/google"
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
