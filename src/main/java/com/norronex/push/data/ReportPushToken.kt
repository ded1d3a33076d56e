/*
 * Posts a push token with a POST. pushToken starts empty and req is created once, so the token
 * must be assigned on req before the request is sent. The reply's data is untyped.
 */
package com.norronex.push.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class ReportPushToken : BaseRepository<ReportPushToken.Rsp>() {

    override val req = Req()
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req : BaseRequest() {
        @JsonField("push_token")
        var pushToken: String = ""

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/user/push/token"
        }
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
            private set
    }
}
