/*
 * Requests the books in the user's library as Collection2 items from /mine/library/collections,
 * switching to a RequestUrl built from the callback when one with non-whitespace text is given.
 * Unlike the history replies, the list arrives under the JSON key collections rather than
 * chapters.
 */
package com.norronex.listen.repository

import app.data.model.Collection2
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl

/**
 * 获取收听专属下的书籍  page :/mine/library/collections
 */
class ListenMyLibraryRepository(callback :String? = null): BaseRepository<ListenMyLibraryRepository.Rsp>() {
    override val req: BaseRequest = if (callback != null && !callback.isBlank()) {
        RequestUrl("$callback")
    } else {
        Req()
    }

    override val rspClass = Rsp::class.java

    //收到数据
    class Rsp : BaseResponse() {
        override val data: LibraryData? = null
    }

    class LibraryData {
        //专辑集合
        @JsonField("collections")
        var collections : MutableList<Collection2>? = null

        /**
         * A value of the same shape the constructor accepts as callback; null when the reply omits
         * it.
         */
        @JsonField("callback")
        var callback:String?=null
    }


    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/mine/library/collections"
        }

    }

}
