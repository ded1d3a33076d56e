/*
 * Fetches the sidebar configuration with a GET and exposes its single link field through Rsp. The
 * request has no parameters, and rspClass hands the base repository the Rsp type for this reply.
 */
package com.norronex.mine

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class BookLinkRepository : BaseRepository<BookLinkRepository.Rsp>() {

    override val req = Req()
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/config/center/sidebar"
        }
    }

    class Rsp : BaseResponse() {
        /**
         * Null until the reply body fills it, so a missing or null data object leaves callers with
         * no link.
         */
        override var data: BookLinkData? = null
            private set
    }

    class BookLinkData {
        @JsonField("book_circle_link")
        @JvmField
        var bookCircleLink: String? = null
    }
}
