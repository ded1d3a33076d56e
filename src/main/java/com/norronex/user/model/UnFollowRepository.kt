/*
 * Removes a follow. It uses the same user_id body and the same path as FollowRepository, but Req
 * sends the request with DELETE, so the HTTP method alone tells the two calls apart. The reply has
 * no payload.
 */
package com.norronex.user.model

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class UnFollowRepository(userId: Long) : BaseRepository<UnFollowRepository.Rsp>() {
    override val req = Req(userId)

    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    class Req(
        @JvmField @field:JsonField("user_id") var userId: Long = 0L
    ) :
        BaseRequest() {
        /**
         * This DELETE goes to the same path that FollowRepository POSTs to. How user_id is
         * attached to a DELETE is up to BaseRequest.
         */
        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }

        override fun api(): String {
            return "/user/follow"
        }
    }

    class Rsp : BaseResponse() {

        override var data: EmptyData? = null

        fun getEmptyData(): EmptyData? {
            return null
        }
    }

    class EmptyData

}
