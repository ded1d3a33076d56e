/*
 * Describes one ranking request. Req sends type and limit under their JSON names as a GET to
 * "/rank/collections". Rsp's data holds the ranking's type, title and collections. The repository
 * hands req and rspClass to BaseRepository.
 */
package com.norronex.main.ranking

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import app.data.model.Collection2

/**
 * @description 排行榜: the collections of one ranking (daily, weekly or monthly)
 */
class BookRankRepository(
    type: String,
    limit: Int
) : BaseRepository<BookRankRepository.Rsp>() {

    override val req = Req(type, limit)

    override val rspClass = Rsp::class.java

    class RankData {
        @JsonField("type")
        var type: String? = null

        @JsonField("title")
        var title: String? = null

        @JsonField("collections")
        var collections: List<Collection2>? = null
    }

    class Req(
        @field:JsonField("type") val type: String,
        @field:JsonField("limit") val limit: Int
    ) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/rank/collections"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        /**
         * Fields missing from the reply stay null, collections included, so readers must handle a
         * null list.
         */
        override var data: RankData? = null
    }

}
