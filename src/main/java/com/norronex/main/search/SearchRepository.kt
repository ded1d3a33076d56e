package com.norronex.main.search

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import app.data.model.Collection2
import app.data.model.UserInfo

/**
 * @description 搜索: users and collections matching a keyword. Page "0" is the first page of both;
 * a returned callback fetches the next page.
 */
class SearchRepository(
    page: String? = null,
    keyword: String? = null,
    callback: String? = null
) : BaseRepository<SearchRepository.Rsp>() {

    // A non-blank callback is requested as a URL instead of the search request
    override val req =
        if (callback.isNullOrBlank()) Req(page, keyword) else RequestUrl(callback)

    override val rspClass = Rsp::class.java

    class SearchData {
        @JsonField("users")
        var users: List<UserInfo>? = null

        @JsonField("collections")
        var collections: List<Collection2>? = null

        @JsonField("page")
        var page: String? = null

        @JsonField("callback")
        var callback: String? = null
    }

    class Req(
        @field:JsonField("page") val page: String?,
        @field:JsonField("keyword") val keyword: String?
    ) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/search"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        override var data: SearchData? = null
    }

}
