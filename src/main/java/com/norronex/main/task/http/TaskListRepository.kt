/*
 * Describes a signed GET to /assignments whose data splits assignments into two lists, under the
 * JSON keys newers and dailies. Req fixes the endpoint and method, and Rsp narrows the base data
 * to TaskListData.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.data.model.Assignment
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class TaskListRepository : BaseRepository<TaskListRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/assignments"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: TaskListData? = null
    }

    class TaskListData {

        /**
         * Either list is null, not empty, when its key is missing.
         */
        @JsonField("newers")
        var newers: List<Assignment>? = null

        @JsonField("dailies")
        var dailies: List<Assignment>? = null

    }

}
