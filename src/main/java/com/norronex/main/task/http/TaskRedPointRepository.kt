/*
 * Describes a signed GET to /assignment/stamp whose data carries a total count, a pending count
 * and a countdown value. Req fixes the endpoint, method and signature flag, and Rsp narrows the
 * base data to RedPointInfo.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class TaskRedPointRepository : BaseRepository<TaskRedPointRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/assignment/stamp"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: RedPointInfo? = null
    }

    class RedPointInfo {

        /**
         * The 0 defaults apply when a key is absent, but the types stay nullable, so readers still
         * have to handle null.
         */
        @JsonField("total_num")
        var totalNum: Int? = 0

        @JsonField("pend_num")
        var pendNum: Int? = 0

        @JsonField("count_down")
        var countDown: Long? = 0

    }

}
