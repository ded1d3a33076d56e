/*
 * Describes a signed POST to /assignment/claim that takes a code and an optional item id and
 * leaves the response data untyped. The constructor arguments pass straight into Req, which also
 * names the endpoint and method.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod

class GetGiftRepository constructor(
    code: String,
    item_id: Int? = null,
) : BaseRepository<GetGiftRepository.Rsp>() {

    override val req = Req(code, item_id)

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req constructor(
        val code: String,
        val item_id: Int?,
    ) : BaseRequest() {

        override fun api(): String {
            return "/assignment/claim"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
    }

}
