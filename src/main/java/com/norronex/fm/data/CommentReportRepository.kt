/*
 * Reports a comment by POSTing its id and a report type to /comment/report. Unlike the other
 * repositories here, both values come in through the constructor and go straight into req. A
 * report is therefore set up when the repository is created.
 */
package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 举报评论
 */
class CommentReportRepository(commentId: String, reportType: Int) :
    BaseRepository<CommentReportRepository.Rsp>() {

    class Req(@JvmField
              @SerializedName("comment_id")
              var commentId: String,
              @JvmField
              @SerializedName("report_type")
              var reportType: Int
    ) : BaseRequest() {
        override fun api(): String {
            return "/comment/report"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
    }

    override val req = Req(commentId, reportType)
    override val rspClass = Rsp::class.java

}
