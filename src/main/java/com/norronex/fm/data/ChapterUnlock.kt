/*
 * Unlocks chapters by POSTing req.chapterIds to /chapter/unlock. The response data is typed only
 * as Any?, so callers get no typed payload back.
 */
package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 解锁章节
 */
class ChapterUnlock: BaseRepository<ChapterUnlock.Rsp>() {

    class Req : BaseRequest() {

        /**
         * It starts as an empty mutable list, and callers may add ids to it or assign a new list.
         */
        @SerializedName("chapter_ids")
        var chapterIds: List<Long> = mutableListOf()

        override fun api(): String {
            return "/chapter/unlock"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }
    }

    class Rsp : BaseResponse() {
        override var data: Any? = null
    }

    override val req = Req()
    override val rspClass = Rsp::class.java


}
