/*
 * Sends a gift with a POST that carries sku_id and collection_id. The base repository parses the
 * reply into Rsp, whose data is left untyped as Any? because no payload structure is read from it.
 */
package com.norronex.fm.gift

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName
import app.http.HttpMethod

class SfmSendGift : BaseRepository<SfmSendGift.Rsp>() {
    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    override val req = Req()

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return " /collection/reward"
        }

        // Both ids are nullable and start at 0, so a caller that sets only one still sends the
        // other as 0.
        @SerializedName("sku_id")
        var skuId: Int? = 0

        @SerializedName("collection_id")
        var collectionId: Long? = 0
    }

    class Rsp : BaseResponse() {
        override val data: Any? = null

    }
}
