/*
 * Builds a DELETE request to /chapter/like carrying one chapter id, used to withdraw a like from
 * that chapter; the reply's data stays untyped as Any.
 */
package com.norronex.listen.repository

import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

/**
 * 取消章节点赞  page :/chapter/like
 * @param chapterId
 *        mode 请求方式 delete
 */
class CancelLikeRepository(chapterId: Long): BaseRepository<CancelLikeRepository.Rsp>() {
    override val req: Req = Req(chapterId)

    override val rspClass = Rsp::class.java

    /**
     * The annotation on the backing field gives Gson the key chapter_id for this id.
     */
    class Req(@field:JsonField("chapter_id") var chapterId: Long) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }

        override fun api(): String {
            return "/chapter/like"
        }
    }

    class Rsp : BaseResponse() {
        override val data: Any? = null
    }

}
