/*
 * Describes a POST to /read/position/report that carries a collection id, chapter id, duration and
 * percent, and declares a response whose data is always null.
 */
package com.norronex.txt.data

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class ReadStatusReport : BaseRepository<ReadStatusReport.Response>() {

    override val rspClass: Class<Response> = Response::class.java
    override val req: Request = Request()

    class Request : BaseRequest() {

        @JsonField("collection_id")
        var collectionId: Long = 0L

        @JsonField("chapter_id")
        var chapterId: Long = 0L

        // There is no JsonField name here, so Gson writes this under the field's own name. The
        // same holds for percent.
        var duration: Long = 0L

        var percent: Float = 0.0f

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/read/position/report"
        }

    }

    class Response : BaseResponse() {
        override val data: Any? = null
    }

}
