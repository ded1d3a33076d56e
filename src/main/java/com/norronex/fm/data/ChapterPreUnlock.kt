/*
 * Fetches the pre-unlock options for one chapter with a GET to /chapter/pre-unlock, keyed by
 * req.chapterId. The response holds a nullable silver value and a nullable list of SKU options.
 * Each option has a name, a price and the chapter ids it covers. priceString turns the price into
 * display text.
 */
package com.norronex.fm.data

import app.util.AppResources
import fm.kaka.android.R
import android.os.Parcelable
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 章节预解锁
 */
class ChapterPreUnlock: BaseRepository<ChapterPreUnlock.Rsp>() {

    class Req : BaseRequest() {
        @SerializedName("chapter_id")
        var chapterId: Long = 0

        override fun api(): String {
            return "/chapter/pre-unlock"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }
    }

    class Rsp : BaseResponse() {
        override var data: PreUnlockData? = null
    }

    @Parcelize
    class PreUnlockData(
        @SerializedName("silver") val silver: Int?,
        @SerializedName("sku_list") val skuList: List<SkuData>?
    ): Parcelable{
        constructor(): this(null,null)
    }

    @Parcelize
    data class SkuData(
        @SerializedName("name") val name: String?,
        @SerializedName("price") val price: Int?,
        @SerializedName("chapter_ids") val chapterIds: List<Long>?,
    ): Parcelable{
        /**
         * This constructor defaults to an empty name, price 0 and null chapterIds. priceString
         * also treats a null price as 0, so in both cases R.string.silver_price is formatted with
         * 0.
         */
        constructor(): this("",0,null)

        /** The price as the option buttons show it. */
        val priceString: String
            get() = AppResources.getFormattedString(R.string.silver_price, price ?: 0)
    }

    override val req = Req()
    override val rspClass = Rsp::class.java


}
