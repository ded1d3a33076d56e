/*
 * Posts the playback state of one chapter in a collection. It sends position, duration and a
 * numeric status, each of which stays 0 until the caller sets it. The reply's data is typed Any?
 * and is not modelled.
 */
package com.norronex.fm.data

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class ReportPlayTimeAndStatus : BaseRepository<ReportPlayTimeAndStatus.Rsp> () {

    override val req = Req()
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        @JsonField("chapter_id")
        var chapterId : Long = 0

        @JsonField("collection_id")
        var collectionId : Long = 0

        var position : Long = 0

        var duration : Long = 0

        var status : Int = 0

        override fun requestMode(): HttpMethod {
            // Always POST, unlike the like and subscribe requests, which switch to DELETE.
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/play/position/report"
        }
    }

    class Rsp : BaseResponse() {
        override val data: Any? = null
    }
}
