package com.norronex.user.model

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class UnFollowRepository(userId: Long) : BaseRepository<UnFollowRepository.Rsp>() {
    private val req = Req(userId)

    override fun getReq(): Req {
        return req
    }

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    /**
     * This uses the same "/user/follow" path as FollowRepository; DELETE is what makes it an
     * unfollow. userId defaults to 0L, but the outer class always supplies it.
     */
    class Req(
        @JvmField @field:JsonField("user_id") var userId: Long = 0L
    ) :
        BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }

        override fun api(): String {
            return "/user/follow"
        }
    }

    class Rsp : BaseResponse() {
        /**
         * This always returns null; no response payload is read.
         */
        override fun getData(): Any? {
            getEmptyData()
            return null
        }

        private var data: EmptyData? = null

        fun getEmptyData(): EmptyData? {
            return null
        }
    }

    class EmptyData

}
