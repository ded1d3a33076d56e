package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2

/**
 * 举报评论
 */
class CommentReportRepository(commentId: String, reportType: Int) :
    BaseRepository<CommentReportRepository.Rsp>() {

    /**
     * Both values are fixed by the repository constructor. Unlike the other requests here, nothing
     * needs to be set afterwards.
     */
    class Req(@JvmField
              @b_2("comment_id")
              var commentId: String,
              @JvmField
              @b_2("report_type")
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
        private var data: Any? = null
        override fun getData(): Any? {
            return data
        }
    }

    /**
     * Built once from the constructor arguments. Reporting another comment or type needs a new
     * repository.
     */
    private val req = Req(commentId, reportType)
    private val rspClass = Rsp::class.java
    override fun getRspClass(): Class<Rsp> {
        return rspClass
    }

    override fun getReq(): Req {
        return req
    }

}
