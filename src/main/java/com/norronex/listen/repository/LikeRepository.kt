/*
 * Retrieves liked chapters from /mine/like/chapters, or from a non-blank callback string when one
 * is given; LikeData mirrors HistoryData with a nullable SfmChapter list and a callback value for
 * the following request.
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
 * 喜欢  page :/mine/like/chapters
 */
class LikeRepository(callback :String? = null): BaseRepository<LikeRepository.Rsp>() {
    /**
     * An empty string counts the same as null here, so LikeRepository("") still sends the
     * first-page GET.
     */
    override val req: BaseRequest = if (callback != null && !callback.isBlank()) {
        RequestUrl("$callback")
    } else {
        Req()
    }

    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/mine/like/chapters"
        }
    }

    class Rsp : BaseResponse() {
        override val data: LikeData? = null
    }

    class LikeData{
        //喜欢纪录
        @JsonField("chapters")
        var chapters: MutableList<SfmChapter>? = null

        //上拉加载更多
        @JsonField("callback")
        var callback:String?=null
    }

}
