/*
 * Sends a POST to /play/position/report/del naming one chapter and its collection, so a single
 * play-history entry is identified by the pair of ids; the reply carries no typed data.
 */
package com.norronex.listen.repository

import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

/**
 * 删除历史记录  page :/play/position/report/del
 * @param chapterId
 * @param collectionId
 * mode 请求方式 post
 */
class DeleteHistoryRepository(chapterId: Long,collectionId:Long): BaseRepository<DeleteHistoryRepository.Rsp>() {
    override val req: Req = Req(chapterId,collectionId)

    override val rspClass = Rsp::class.java

    /**
     * Gson keys the two ids as chapter_id and collection_id; both are plain Long values with no
     * null case.
     */
    class Req(@field:JsonField("chapter_id") var chapterId: Long,
              @field:JsonField("collection_id")var collectionId:Long
              ) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/play/position/report/del"
        }
    }

    class Rsp : BaseResponse() {
        override val data: Any? = null
    }


}
