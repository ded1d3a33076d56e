package com.norronex.main.book

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import app.data.model.Collection2
import app.data.model.CollectionCategory

/**
 * Either id or callback selects the request. When both are given, the callback wins and id is
 * ignored.
 */
class BookCategoryRepository(
    id: Long? = null,
    callback: String? = null,
) : BaseRepository<BookCategoryRepository.Rsp>() {

    // A non-blank callback is requested as a URL instead of the tag request
    private val req =
        if (callback.isNullOrBlank()) Req(id) else RequestUrl(callback)

    override fun getReq(): BaseRequest = req

    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> = rspClass

    /**
     * Sent as tag_id. This request is built only when callback is null or blank.
     */
    class Req(@field:JsonField("tag_id") val id: Long?) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/collection/books"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        private var data: BookCategoryData? = null

        override fun getData(): BookCategoryData? = data
    }

    /**
     * Every field may be missing from the response, so callers must null-check. A returned
     * callback can be passed back to the constructor, which then requests that URL.
     */
    class BookCategoryData {

        @JsonField("collections")
        var collections: List<Collection2>? = null

        @JsonField("callback")
        var callback: String? = null

        @JsonField("tags")
        var tags: List<CollectionCategory>? = null

    }

}
