package com.norronex.main.booklist

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import app.data.model.Collection2

/**
 * @description 书单详情的请求
 */
class BookListRepository(
    id:Long? = null,
    callback:String? = null
) : BaseRepository<BookListRepository.Rsp>() {

    // A non-blank callback is requested as a URL instead of the list request
    private val req =
        if (callback.isNullOrBlank()) Req(id) else RequestUrl(callback)

    override fun getReq(): BaseRequest = req

    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> = rspClass

    /**
     * Every field is nullable because any of them may be absent from the payload. A returned
     * callback can be fed back into the constructor to fetch that URL.
     */
    class BookListData{
        @JsonField("collections")
        var collections: List<Collection2>? = null

        @JsonField("assemble_id")
        var assembleId: Long? = null

        @JsonField("title")
        var title: String? = null

        @JsonField("callback")
        var callback:String? = null

    }

    /**
     * Sent as assemble_id. This request is used only when callback is null or blank.
     */
    class Req(@field:JsonField("assemble_id") val id:Long?) : BaseRequest(){
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/assemble/collections"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        private var data: BookListData? = null

        override fun getData(): BookListData? = data
    }

}
