/*
 * Posts a new comment to /comment/add and reads back the Comment that was created. Callers fill
 * the fields of req, the single request instance the repository holds. Rsp.data carries the result
 * wrapped in CommentData.
 */
package com.norronex.fm.data

import android.os.Parcelable
import app.data.model.Comment
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class AddComment : BaseRepository<AddComment.Rsp>() {
    override val req = Req()
    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        /**
         * collectionId stays 0 until the caller sets it.
         */
        @SerializedName("collection_id")
        var collectionId: Long = 0

        /**
         * replayCommentId and replayUserId default to an empty string, not null.
         */
        @SerializedName("replay_comment_id")
        var replayCommentId: String = ""

        @SerializedName("replay_user_id")
        var replayUserId: String = ""

        @SerializedName("comment")
        var comment: String = ""

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/comment/add"
        }
    }

    class Rsp : BaseResponse() {
        override var data: CommentData? = null


    }

    @Parcelize
    class CommentData(@SerializedName("comment")
                      val comment: Comment?) : Parcelable {
        /**
         * The no-argument constructor gives data with a null comment, so readers must check
         * comment for null.
         */
        constructor() : this(null)
    }
}
