package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import data.SignCalendar
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Signs the user in for the day via a signed POST with no extra parameters.
 */
class DailyCheckRepository : BaseRepository<DailyCheckRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/assignment/sign"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: DailyCheckData? = null
    }

    class DailyCheckData {

        /**
         * Null when the response omits the field; callers must handle a missing list as well as an
         * empty one.
         */
        @JsonField("calendars")
        var calendars: ArrayList<SignCalendar>? = null

    }

}
