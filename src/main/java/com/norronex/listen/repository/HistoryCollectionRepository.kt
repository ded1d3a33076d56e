/*
 * Loads a user's listening history grouped as Collection2 items, either as a first page from
 * /user/profile/history/collections with the user id or, when a callback string is supplied, from
 * that string directly. The reply pairs the item list with its own callback value, and both fields
 * stay null when absent from the JSON.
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
 * 获取历史纪录按专辑  page :/user/profile/history/collections
 * @param userId
 * mode 请求方式 get
 */
class HistoryCollectionRepository(userId: Long,callback :String? = null): BaseRepository<HistoryCollectionRepository.Rsp>() {
    /**
     * A null, empty or whitespace-only callback falls back to Req, so
     * HistoryCollectionRepository(7, "  ") requests the first page for user 7, while any non-blank
     * callback leaves userId unused.
     */
    override val req: BaseRequest = if (callback != null && !callback.isBlank()) {
        RequestUrl("$callback")
    } else {
        Req(userId)
    }

    override val rspClass = Rsp::class.java

    class Req(@field:JsonField("user_id") var userId: Long) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/user/profile/history/collections"
        }
    }

    class Rsp : BaseResponse() {
        override val data: HistoryCollectionData? = null
    }

    class HistoryCollectionData{
        //专辑集合
        @JsonField("chapters")
        var chapters: MutableList<Collection2>? = null

        //上拉加载更多
        @JsonField("callback")
        var callback:String?=null
    }

}
