/*
 * Fetches a collection's rank and reward detail with a GET request and models the reply. Req
 * carries collection_id and picks the path, and Rsp's data holds a CollectionRank: the
 * collection's rank, its total votes, one RankItem per voting user and a callback string.
 */
package com.norronex.fm.data

import android.os.Parcelable
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize
import app.data.model.UserInfo

class GetCollectionRankDetail : BaseRepository<GetCollectionRankDetail.Rsp> () {

    override val req = Req()
    /**
     * Handed to the base repository so that the reply is typed as Rsp.
     */
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req: BaseRequest() {

        @JsonField("collection_id")
        var collectionId: Long? = null

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        // A callback URL from the server takes the place of the default endpoint
        override fun api(): String {
            return if (callBackUrl.isEmpty()) "/collection/detail/rank/reward" else callBackUrl
        }
    }

    class Rsp: BaseResponse() {
        override val data: CollectionRank? = null
    }

    @Parcelize
    class CollectionRank(
                 @JsonField("collection_rank")
                 val collectionRank: Int?,
                 @JsonField("total_vote")
                 val totalVote: Int?,
                 @JsonField("items")
                 val items: List<RankItem>?,
                 @JsonField("callback")
                 val callback: String?): Parcelable {
        /**
         * Gson can build the object through this no-arg form first, so a missing rank or vote
         * count stays 0 instead of null.
         */
        constructor(): this(0, 0, null, null)
    }

    @Parcelize
    class RankItem(
            @JsonField("user")
            val user: UserInfo?,
            @JsonField("vote")
            val vote: Int?): Parcelable {
        constructor(): this(null, 0)
    }
}
