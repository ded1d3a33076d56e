/*
 * Describes a signed POST to /push/notice/open that sends no fields of its own and leaves the
 * response data untyped. Req supplies only the endpoint, the method and the signature flag.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod

class OpenPushNoticeRepository : BaseRepository<OpenPushNoticeRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/push/notice/open"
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
