/*
 * Describes a signed GET to /wallet/balance whose data holds gold and silver balances as Long
 * values. Req fixes the endpoint, method and signature flag, and Rsp narrows the base data to
 * WalletBalance.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class WalletRepository : BaseRepository<WalletRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {

        override fun api(): String {
            return "/wallet/balance"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: WalletBalance? = null
    }

    class WalletBalance {

        /**
         * Defaults to 0 when the key is absent, yet stays nullable like the silver field.
         */
        @JsonField("gold")
        var gold: Long? = 0

        @JsonField("silver")
        var silver: Long? = 0

    }

}
