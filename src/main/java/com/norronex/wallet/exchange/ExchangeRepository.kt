package com.norronex.wallet.exchange

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class ExchangeRepository constructor(
    itemId: Int, callback: String? = null
) : BaseRepository<ExchangeRepository.Rsp>() {

    override val rspClass = Rsp::class.java

    /**
     * A non-blank callback wins: the request goes to that URL and itemId is ignored. A null, empty
     * or whitespace-only callback falls back to POSTing item_id to the silver exchange endpoint.
     */
    override val req: BaseRequest =
        if (callback != null && !callback.isBlank()) {
            RequestUrl(callback)
        } else {
            Req(itemId)
        }

    class Req constructor(
        @JsonField("item_id") var itemId: Int
    ) : BaseRequest() {

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/wallet/exchange/silver"
        }
    }

    class Rsp : BaseResponse<ExchangeResult?>() {
        private var data: ExchangeResult? = null

        override fun getData(): ExchangeResult? {
            return data
        }
    }

    class ExchangeResult {
        /**
         * lateinit: throws if read before the response sets it.
         */
        @JsonField("records")
        lateinit var records: List<Any>

        @JsonField("callback")
        var callback: String? = null
    }
}
