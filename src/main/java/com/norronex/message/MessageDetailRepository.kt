package com.norronex.message

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class MessageDetailRepository(callback: String? = null) : BaseRepository<MessageDetailRepository.Rsp>() {
    /**
     * A null or blank cursor requests the first page through Req (GET /msg/system). Any other
     * value is requested through RequestUrl instead of the fixed api.
     */
    private val req: BaseRequest = if (callback.isNullOrBlank()) {
        Req()
    } else {
        RequestUrl(callback)
    }
    private val rspClass: Class<Rsp> = Rsp::class.java

    override fun getReq(): BaseRequest = req
    override fun getRspClass(): Class<Rsp> = rspClass

    class Rsp() : BaseResponse() {

        /**
         * This stays null when the response carries no data, and getData returns it as is.
         */
        private var data: MessageDetailData? = null

        override fun getData(): MessageDetailData? {
            return data
        }
    }

    class Req : BaseRequest() {
        override fun requestMode() = HttpMethod.GET
        override fun api() = "/msg/system"
    }

    class MessageDetailData {
        @JsonField("items")
        var items: List<MessageItem>? = null

        @JsonField("callback")
        var callback: String? = null
    }

    class MessageItem {
        @JsonField("message_id")
        var messageId: Int? = null

        @JsonField("icon")
        var icon: String? = null

        @JsonField("content")
        var content: String? = null

        @JsonField("button_text")
        var buttonText: String? = null

        @JsonField("action_url")
        var actionUrl: String? = null

        @JsonField("created_on")
        var createdOn: Long? = null
    }
}
