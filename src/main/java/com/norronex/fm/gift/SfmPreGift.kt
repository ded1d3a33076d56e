package com.norronex.fm.gift

import android.os.Parcelable
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2
import app.http.HttpMethod
import kotlinx.parcelize.Parcelize

/**
 * Loads the gift options and balances for one collection.
 */
class SfmPreGift:BaseRepository<SfmPreGift.Rsp>() {

    override fun getRspClass(): Class<Rsp> {
        return Rsp::class.java
    }

    override fun getReq(): Req {
        return req
    }

    private val req = Req()

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/collection/pre-reward"
        }

        // Defaults to 0. The same Req is reused, so set this before every request.
        @b_2("collection_id")
        var collectionId: Long = 0
    }

    class Rsp : BaseResponse() {
        private val data: PreRewardData? = null

        override fun getData(): PreRewardData? {
            return data
        }
    }

    /**
     * Every field is nullable, so readers must handle each one being absent.
     */
    @Parcelize
    class PreRewardData(
        @field:b_2("collection_id")
        val collectionId: Long? = null,
        @field:b_2("silver")
        val silver: Int? = null,
        @field:b_2("gold")
        val gold: Int? = null,
        @field:b_2("sku_list")
        val skuList: List<GiftInfo>? = null
    ) : Parcelable

    /**
     * As a data class, equals and hashCode include the mutable isSelect flag, so toggling
     * selection changes equality.
     */
    @Parcelize
    data class GiftInfo(
        @field:b_2("id")
        val id: Int? = 0,
        @field:b_2("price")
        val price: Int? = 0,
        @field:b_2("coins_type")
        val coinsType: String? = null,
        @field:b_2("vote")
        val vote: Int? = 0,
        var isSelect: Boolean = false,
    ) : Parcelable

}
