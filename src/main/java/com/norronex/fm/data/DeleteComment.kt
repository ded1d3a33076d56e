package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2

/**
 * 删除评论
 */
class DeleteComment : BaseRepository<DeleteComment.Rsp>() {

    class Req : BaseRequest() {
        /**
         * Defaults to empty and is sent as a string ID. Set it before issuing the DELETE.
         */
        @b_2("comment_id")
        var commentId: String = ""
        override fun api(): String {
            return "/comment/del"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }
    }

    class Rsp : BaseResponse() {
        private var data: Any? = null
        override fun getData(): Any? {
            return data
        }
    }

    private val req = Req()
    private val rspClass = Rsp::class.java
    override fun getRspClass(): Class<Rsp> {
        return rspClass
    }

    override fun getReq(): Req {
        return req
    }

}
