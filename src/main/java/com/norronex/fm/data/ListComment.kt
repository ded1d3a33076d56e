/*
 * Loads the comments of a collection with a GET request. Req carries collection_id and can be sent
 * to a server-given callback URL instead of /comment/list. Rsp wraps a CommentList that bundles an
 * optional announcement, the comments and a callback string.
 */
package com.norronex.fm.data

import android.os.Parcelable
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize
import app.data.model.Comment
import app.data.model.SfmAnnouncement

class ListComment : BaseRepository<ListComment.Rsp> () {

    override val req = Req()
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        @JsonField("collection_id")
        var collectionId : Long? = 0

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        // A callback URL from the server takes the place of the default endpoint
        override fun api(): String {
            return if(callBackUrl.isEmpty()) "/comment/list" else callBackUrl
        }
    }

    class Rsp : BaseResponse() {

        override val data : CommentList? = null
    }

    @Parcelize
    class CommentList(@JsonField("announcement")
                      val announcement : SfmAnnouncement?,

                      @JsonField("comment_list")
                      val commentList : List<Comment>?,

                      @JsonField("callback")
                      val callback: String?) : Parcelable {

        /**
         * Gson can call this constructor first, so a reply without the callback key leaves an
         * empty string rather than null.
         */
        constructor() : this(null, null, "")
    }
}
