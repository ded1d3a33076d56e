/*
 * Deletes a comment by sending req.commentId to /comment/del with the DELETE method. The response
 * carries no typed data.
 */
package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 删除评论
 */
class DeleteComment : BaseRepository<DeleteComment.Rsp>() {

    class Req : BaseRequest() {
        /**
         * The id is a String here, as in CommentReportRepository, while CommentLikeRepository uses
         * a Long.
         */
        @SerializedName("comment_id")
        var commentId: String = ""
        override fun api(): String {
            return "/comment/del"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
    }

    override val req = Req()
    override val rspClass = Rsp::class.java

}
