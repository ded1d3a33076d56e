/*
 * Subscribes to or unsubscribes from a collection through the single /collection/subscribe path.
 * Req's subscribe flag picks POST or DELETE, and the reply's data is typed Any?.
 */
package com.norronex.fm.data

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class SubscribeCollection : BaseRepository<SubscribeCollection.Rsp> () {

    override val req = Req()
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req: BaseRequest() {

        var subscribe = true

        @JsonField("collection_id")
        var collectionId : Long = 0

        override fun requestMode(): HttpMethod {
            // For example, subscribe = true with collectionId 42 sends POST, and setting the flag
            // to false sends DELETE to the same path.
            return if (subscribe) {
                HttpMethod.POST
            } else {
                HttpMethod.DELETE
            }
        }

        override fun api(): String {
            return "/collection/subscribe"
        }
    }

    class Rsp: BaseResponse() {
        override val data: Any? = null
    }
}
