/*
 * Defines the anonymous login call: Req has no fields of its own, so the request is only a signed
 * POST to the anonymous passport path. rspClass names Rsp as the reply type for BaseRepository,
 * and Rsp types the reply's data as LoginData.
 */
package com.norronex.user.model

import login.LoginData
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

/**
 * 匿名登录
 */
class AnonymousLoginRepository : BaseRepository<AnonymousLoginRepository.Rsp>() {

    override val req = Req()

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/passport/anonymous"
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    class Rsp: BaseResponse() {
        /**
         * Stays null unless the reply fills it, so callers must handle a missing login payload.
         */
        override val data: LoginData? = null

    }
}
