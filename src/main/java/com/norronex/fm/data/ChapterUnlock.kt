package com.norronex.fm.data

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2

/**
 * 解锁章节
 */
class ChapterUnlock: BaseRepository<ChapterUnlock.Rsp>() {

    class Req : BaseRequest() {

        /**
         * Defaults to an empty list. Set the chapters to unlock before sending the POST.
         */
        @b_2("chapter_ids")
        var chapterIds: List<Long> = mutableListOf()

        override fun api(): String {
            return "/chapter/unlock"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }
    }

    class Rsp : BaseResponse() {
        /**
         * The payload stays untyped. Nothing here reads any fields from it.
         */
        private var data: Any? = null
        override fun getData(): Any? {
            return data
        }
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
