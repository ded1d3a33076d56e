package com.norronex.user.model

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class FollowRepository(userId: Long) : BaseRepository<FollowRepository.Rsp>() {
    private val req = Req(userId)

    override fun getReq(): Req {
        return req
    }

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    /**
     * userId defaults to 0L, but the outer class always passes its own value. The path is shared
     * with UnFollowRepository; POST here versus DELETE there tells the two apart.
     */
    class Req(
        @JvmField @field:JsonField("user_id") var userId: Long = 0L
    ) :
        BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/user/follow"
        }
    }

    class Rsp : BaseResponse() {
        /**
         * This always returns null; no payload from this endpoint is read.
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
