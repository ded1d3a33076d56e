package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2

/**
 * 点赞
 */
class CommentLikeRepository : BaseRepository<CommentLikeRepository.Rsp>() {

    class Req : BaseRequest() {
        @b_2("comment_id")
        var commentId: Long = 0

        /**
         * This field has no b_2 key. It only picks the HTTP method on the same path: true sends
         * POST to like, false sends DELETE to unlike.
         */
        var like: Boolean = true
        override fun api(): String {
            return "/comment/like"
        }

        override fun requestMode(): HttpMethod {
            return if (like) {
                HttpMethod.POST
            } else {
                HttpMethod.DELETE
            }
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
