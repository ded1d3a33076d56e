package com.norronex.fm.data

import android.os.Parcelable
import app.data.model.Comment
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2
import kotlinx.parcelize.Parcelize

/**
 * getReq always returns the same Req instance, so any field set on it stays set for later requests
 * through this repository.
 */
class AddComment : BaseRepository<AddComment.Rsp>() {
    private val req = Req()
    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> {
        return rspClass
    }

    override fun getReq(): Req {
        return req
    }

    class Req : BaseRequest() {
        @b_2("collection_id")
        var collectionId: Long = 0

        @b_2("replay_comment_id")
        var replayCommentId: String = ""

        @b_2("replay_user_id")
        var replayUserId: String = ""

        @b_2("comment")
        var comment: String = ""

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/comment/add"
        }
    }

    class Rsp : BaseResponse() {
        private var data: CommentData? = null


        override fun getData(): CommentData? {
            return data
        }
    }

    @Parcelize
    class CommentData(@b_2("comment")
                      val comment: Comment?) : Parcelable {
        /**
         * The no-argument constructor leaves comment null. Callers must handle both a null data
         * and a null comment.
         */
        constructor() : this(null)
    }
}
