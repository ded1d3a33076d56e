/*
 * Likes or unlikes one chapter through the single /chapter/like path, with the like flag on Req
 * choosing the HTTP method. The reply's data is typed Any?, so none of its content is modelled.
 */
package com.norronex.fm.data

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class LikeChapter : BaseRepository<LikeChapter.Rsp> () {

    override val req = Req()
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req: BaseRequest() {

        var like = true

        @JsonField("chapter_id")
        var chapterId : Long = 0

        override fun requestMode(): HttpMethod {
            // For example, like = false sends DELETE to /chapter/like, and the default true sends
            // POST.
            return if (like) {
                HttpMethod.POST
            } else {
                HttpMethod.DELETE
            }
        }

        override fun api(): String {
            return "/chapter/like"
        }
    }

    class Rsp: BaseResponse() {
        override val data: Any? = null
    }
}
