/*
 * Fetches the wallet balance with a parameterless GET and reads two amounts, gold and silver, each
 * with its own intro text.
 */
package com.norronex.mine

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

class WalletBalanceRepository : BaseRepository<WalletBalanceRepository.Rsp>() {

    override val req = Req()
    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/wallet/balance"
        }
    }

    class Rsp : BaseResponse() {
        override var data: WalletBalanceData? = null
            private set
    }

    class WalletBalanceData {
        /**
         * The JSON key differs from the property name, and this annotation alone binds them, so
         * the key string must match the reply exactly or gold stays null.
         */
        @JsonField("glod")
        @JvmField
        var gold: Long? = null

        /**
         * Long holds large balances; like every field here it is null when the key is absent.
         */
        @JsonField("silver")
        @JvmField
        var silver: Long? = null

        @JsonField("gold_intro")
        @JvmField
        var goldIntro: String? = null

        @JsonField("silver_intro")
        @JvmField
        var silverIntro: String? = null
    }
}
