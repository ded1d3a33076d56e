package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 点赞
 */
class CommentLikeRepository : BaseRepository<CommentLikeRepository.Rsp>() {

    class Req : BaseRequest() {
        @SerializedName("comment_id")
        var commentId: Long = 0

        /**
         * This field has no SerializedName key. It only picks the HTTP method on the same path: true sends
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
        override var data: Any? = null
    }

    override val req = Req()
    override val rspClass = Rsp::class.java

}
