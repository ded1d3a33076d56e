package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Facebook登录
 */
class FacebookLoginRepository(token: String?,anonDeviceId:String? = null) : BaseRepository<FacebookLoginRepository.Rsp>() {

    /**
     * Token and device id are copied into Req once, here; they are sent as "token" and
     * "anon_device_id".
     */
    private val req = Req(token,anonDeviceId)

    override fun getReq(): Req {
        return req
    }

    /**
     * anonDeviceId defaults to null, so callers that have no device id can omit it.
     */
    class Req(@JvmField @field:JsonField("token") var token: String?,
              @JvmField @field:JsonField("anon_device_id") var anonDeviceId : String? = null) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/passport/login/facebook"
        }

        /**
         * Like the other passport logins, this request opts into signature params.
         */
        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    class Rsp: BaseResponse() {
        private val data: LoginData? = null

        override fun getData(): LoginData? {
            return data
        }
    }
}
