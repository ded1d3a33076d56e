/*
 * Posts a report about a user, sending the user id and a report type, and keeps the reply's data
 * untyped.
 */
package com.norronex.personalcenter

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class PersonalReportRepository(userId: Long, reportType: Int) :
    BaseRepository<PersonalReportRepository.Rsp>() {

    override val req = Req(userId, reportType)
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req(userId: Long, reportType: Int) : BaseRequest() {
        /**
         * Both fields are non-null and set from the constructor, so every request carries user_id
         * and report_type.
         */
        @JsonField("user_id")
        @JvmField
        var userId: Long = userId
        @JsonField("report_type")
        @JvmField
        var reportType: Int = reportType
        override fun requestMode(): HttpMethod = HttpMethod.POST

        override fun api(): String = "/user/report"
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
            private set
    }
}
