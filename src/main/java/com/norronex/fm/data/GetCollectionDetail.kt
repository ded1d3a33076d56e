/*
 * Loads one collection with a GET to /collection/detail, keyed by req.collectionId. The response
 * wraps the Collection2 and its SfmChapter list in CollectionDetailData, and both values are
 * nullable. CollectionDetailData is Parcelable, so it can be put into a Bundle or an Intent.
 */
package com.norronex.fm.data

import android.os.Parcelable
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 合集详情
 */
class GetCollectionDetail : BaseRepository<GetCollectionDetail.Rsp>() {

    class Req : BaseRequest() {
        @SerializedName("collection_id")
        var collectionId: Long = 0

        /**
         * callback is nullable and stays null unless a caller sets it.
         */
        @SerializedName("callback")
        var callback: String? = null

        override fun api(): String {
            return "/collection/detail"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }
    }

    class Rsp : BaseResponse() {
        override var data: CollectionDetailData? = null
    }

    @Parcelize
    class CollectionDetailData(
        @SerializedName("collection")
        val collection: Collection2?,
        @SerializedName("chapters")
        val chapters: List<SfmChapter>?
    ) : Parcelable {
        /**
         * The no-argument constructor leaves both collection and chapters null.
         */
        constructor() : this(null, null)
    }

    override val req = Req()
    override val rspClass = Rsp::class.java

}
