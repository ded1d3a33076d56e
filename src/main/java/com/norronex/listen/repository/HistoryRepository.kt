/*
 * Fetches the current user's play history as SfmChapter items from /mine/history/collections with
 * no parameters, or follows a caller-supplied callback string instead. Each reply returns a
 * nullable chapter list plus a callback value of the shape the constructor accepts.
 */
package com.norronex.listen.repository

import app.data.model.SfmChapter
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl

/**
 * 播放历史  page :/mine/history/collections
 */
class HistoryRepository(callback :String? = null): BaseRepository<HistoryRepository.Rsp>() {
    /**
     * A blank or null callback selects the parameterless Req; only a non-blank one is wrapped in
     * RequestUrl.
     */
    override val req: BaseRequest= if (callback!=null&&!callback.isBlank()){
        RequestUrl("$callback")
    }else{
        Req()
    }
    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/mine/history/collections"
        }

    }

    class Rsp : BaseResponse() {
        override val data: HistoryData? = null
    }

    class HistoryData{
        //历史记录
        @JsonField("chapters")
        var chapters: MutableList<SfmChapter>? = null

        //上拉加载更多
        @JsonField("callback")
        var callback:String?=null
    }

}
