/*
 * Describes a signed GET to /mine/listen/week/duration whose reply holds one nullable Long
 * duration; the repository exposes a fresh Req as its request and the Rsp class as the response
 * type.
 */
package com.norronex.infrastructure.common.repository

import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

/**
 * 获取每周听书时长
 *     page :/mine/listen/week/duration
 */
class WeekDurationRepository: BaseRepository<WeekDurationRepository.Rsp>() {

    override val req: Req = Req()

    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/mine/listen/week/duration"
        }

        /**
         * Returning true opts this request into signature parameters; the other repositories here
         * leave this hook untouched.
         */
        override fun useSignatureParams(): Boolean {
            return true
        }

    }

    class Rsp: BaseResponse() {
        override val data: WeekDurationData? = null
    }

    class WeekDurationData{
        //本周听书时长
        @JsonField("duration")
        var duration: Long?=null
    }
}
