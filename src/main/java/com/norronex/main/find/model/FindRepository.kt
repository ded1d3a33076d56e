package com.norronex.main.find.model

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.feed.HomeFeed
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

/**
 * @description 发现页首页
 */
class FindRepository(
    channelId: String,
    id: String? = null
) : BaseRepository<FindRepository.Rsp>() {

    private val req = Req(channelId, id)

    override fun getReq(): Req = req

    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> = rspClass

    /**
     * The channel is always sent. collection_id defaults to null when the constructor gets no id.
     */
    class Req(
        @field:JsonField("channel") val channelId: String,
        @field:JsonField("collection_id") val collectionId: String? = null
    ) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/home/items"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        /**
         * Null when the response carries no data, not an empty list.
         */
        private var data: List<HomeFeed>? = null

        override fun getData(): List<HomeFeed>? = data
    }

}
