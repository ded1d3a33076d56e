/*
 * Describes a signed POST to join the user's book circle. It carries no body fields of its own,
 * and its response data is left untyped.
 */
package com.norronex.main.bookcircle

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod

class BookCircleJoinRepository : BaseRepository<BookCircleJoinRepository.Rsp>() {

    override val req = Req()

    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/user/book-circle/join"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        /**
         * Typed as Any?, so nothing in the payload is mapped to fields.
         */
        override var data: Any? = null

    }

}
