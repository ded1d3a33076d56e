/*
 * Describes a signed GET to /assignment/listen/items whose data holds a list of AssignmentItem
 * entries plus an integer duration. Req supplies the endpoint, method and signature flag, and Gson
 * fills ListenInfo from the keys items and duration.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.data.model.AssignmentItem
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class TaskListenInfoRepository : BaseRepository<TaskListenInfoRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/assignment/listen/items"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: ListenInfo? = null
    }

    class ListenInfo {

        @JsonField("items")
        var items: List<AssignmentItem>? = null

        /**
         * Nullable with no default, so a missing key leaves null rather than 0.
         */
        @JsonField("duration")
        var duration: Int? = null

    }

}
