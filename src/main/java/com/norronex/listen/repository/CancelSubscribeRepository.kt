/*
 * Builds a DELETE request to /collection/subscribe carrying one collection id, used to drop a
 * subscription to that collection; the reply's data stays untyped as Any.
 */
package com.norronex.listen.repository

import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

/**
 * 取消订阅专辑  page :/collection/subscribe
 * @param collectionId
 * mode 请求方式 delete
 */
class CancelSubscribeRepository(collectionId: Long): BaseRepository<CancelSubscribeRepository.Rsp>() {
    override val req: Req = Req(collectionId)

    override val rspClass = Rsp::class.java

    /**
     * The annotation on the backing field gives Gson the key collection_id for this id.
     */
    class Req(@field:JsonField("collection_id") var collectionId: Long) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.DELETE
        }

        override fun api(): String {
            return "/collection/subscribe"
        }
    }

    class Rsp : BaseResponse() {
        override val data: Any? = null
    }

}
