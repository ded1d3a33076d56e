package com.norronex.main.bookcircle

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod

class BookCircleJoinRepository : BaseRepository<BookCircleJoinRepository.Rsp>() {

    private val req = Req()

    override fun getReq(): Req = req

    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> = rspClass

    /**
     * Declares no fields, so the join is a signed POST with no parameters of its own.
     */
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
         * Kept untyped. Nothing in this class reads it.
         */
        private var data: Any? = null

        override fun getData(): Any? = data
    }

}
