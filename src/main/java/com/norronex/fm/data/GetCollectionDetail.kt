package com.norronex.fm.data

import android.os.Parcelable
import app.data.model.Collection2
import app.data.model.SfmChapter
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2
import kotlinx.parcelize.Parcelize

/**
 * 合集详情
 */
class GetCollectionDetail : BaseRepository<GetCollectionDetail.Rsp>() {

    class Req : BaseRequest() {
        @b_2("collection_id")
        var collectionId: Long = 0

        /**
         * Stays null unless the caller sets it.
         */
        @b_2("callback")
        var callback: String? = null

        override fun api(): String {
            return "/collection/detail"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }
    }

    class Rsp : BaseResponse() {
        private var data: CollectionDetailData? = null
        override fun getData(): CollectionDetailData? {
            return data
        }
    }

    /**
     * Either the collection or the chapters may be missing from the response.
     */
    @Parcelize
    class CollectionDetailData(
        @b_2("collection")
        val collection: Collection2?,
        @b_2("chapters")
        val chapters: List<SfmChapter>?
    ) : Parcelable {
        /**
         * The no-argument constructor leaves both fields null, so callers must check each one
         * before use.
         */
        constructor() : this(null, null)
    }

    private val req = Req()
    private val rspClass = Rsp::class.java
    override fun getRspClass(): Class<Rsp> {
        return rspClass
    }

    override fun getReq(): Req {
        return req
    }

}
