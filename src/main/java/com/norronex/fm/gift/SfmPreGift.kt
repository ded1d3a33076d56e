/*
 * Requests pre-reward details for one collection with a GET that carries a collection_id field,
 * then parses the reply into PreRewardData. PreRewardData holds silver and gold counts plus a
 * sku_list of GiftInfo entries. Both classes are Parcelable, so they can be put into an Intent or
 * Bundle.
 */
package com.norronex.fm.gift

import android.os.Parcelable
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName
import app.http.HttpMethod
import kotlinx.parcelize.Parcelize

class SfmPreGift:BaseRepository<SfmPreGift.Rsp>() {

    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    override val req = Req()

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/collection/pre-reward"
        }

        // This defaults to 0, so the caller must set it before the repository issues the request.
        @SerializedName("collection_id")
        var collectionId: Long = 0
    }

    class Rsp : BaseResponse() {
        override val data: PreRewardData? = null

    }

    @Parcelize
    class PreRewardData(
        @field:SerializedName("collection_id")
        val collectionId: Long? = null,
        @field:SerializedName("silver")
        val silver: Int? = null,
        @field:SerializedName("gold")
        val gold: Int? = null,
        @field:SerializedName("sku_list")
        val skuList: List<GiftInfo>? = null
    ) : Parcelable

    /**
     * isSelect has no SerializedName and is a var, so it works as local selection state. Because
     * it is a constructor property of a data class, it takes part in equals and hashCode.
     */
    @Parcelize
    data class GiftInfo(
        @field:SerializedName("id")
        val id: Int? = 0,
        @field:SerializedName("price")
        val price: Int? = 0,
        @field:SerializedName("coins_type")
        val coinsType: String? = null,
        @field:SerializedName("vote")
        val vote: Int? = 0,
        var isSelect: Boolean = false,
    ) : Parcelable

}
