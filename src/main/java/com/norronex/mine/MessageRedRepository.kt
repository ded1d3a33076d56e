/*
 * Fetches the unread message count with a parameterless GET to one fixed path and types the
 * reply's data as MessageRedData.
 */
package com.norronex.mine

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class MessageRedRepository : BaseRepository<MessageRedRepository.Rsp>() {

    override val req = Req()
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/msg/new"
        }
    }

    class Rsp : BaseResponse() {
        override var data: MessageRedData? = null
            private set
    }

    class MessageRedData {
        /**
         * The boxed Int stays null when the key is absent, so callers must tell a missing count
         * apart from zero.
         */
        @JsonField("unread")
        @JvmField
        var unread: Int? = null
    }
}
