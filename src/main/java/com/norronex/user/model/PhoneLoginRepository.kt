package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 手机号登录
 */
class PhoneLoginRepository(token: String?) : BaseRepository<PhoneLoginRepository.Rsp>() {

    private val req = Req(token)

    override fun getReq(): Req {
        return req
    }

    /**
     * Only a token is sent; unlike the Google and Facebook requests there is no anon_device_id
     * field.
     */
    class Req(@JvmField @field:JsonField("token") var token: String?) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            // The path names firebase although the class is named for phone login; the token is
            // the only credential sent.
            return "/passport/login/firebase"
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
