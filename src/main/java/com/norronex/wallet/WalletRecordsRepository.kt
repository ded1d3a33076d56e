/*
 * Builds the request and response model for the wallet record history. A missing or blank callback
 * produces a GET to /wallet/records filtered by coins_type. Otherwise the callback string is
 * requested as a URL through RequestUrl. The response is read into Rsp, whose Data carries a
 * callback string and a list of Record entries mapped from JSON keys by Gson annotations.
 */
package com.norronex.wallet

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import com.google.gson.annotations.SerializedName as JsonField
import app.http.HttpMethod

class WalletRecordsRepository(coinsType:String,callback: String? = null): BaseRepository<WalletRecordsRepository.Rsp>() {
    /**
     * For example, ("GOLD", null) and ("GOLD", " ") both build Req("GOLD"), while a non-blank
     * callback ignores coinsType entirely.
     */
    override val req: BaseRequest = if(callback == null || callback.isBlank()){
        Req(coinsType)
    }else{
        RequestUrl(callback)
    }

    /**
     * The base repository uses this class to parse the response body.
     */
    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req(
            @JsonField("coins_type")
            var coinsType: String
    ) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/wallet/records"
        }

    }

    class Rsp: BaseResponse() {
        override val data: Data? = null
    }

    /**
     * Both fields are nullable, so a response without "callback" or "records" leaves them null.
     */
    class Data{
        @JsonField("callback")
        var callback: String?= null

        @JsonField("records")
        var records: List<Record>? = null

    }
    /**
     * Every field is nullable, so a key missing from a record's JSON leaves that field null
     * instead of failing the parse.
     */
    class Record{

        @JsonField("id")
        var recordId: Int? = null

        @JsonField("user_id")
        var userId: Long? = null

        @JsonField("subject")
        var subject: String? = null

        @JsonField("coins_type")
        var coinsType: String? = null

        @JsonField("coins")
        var coins: Long? = null

        @JsonField("create_time")
        var createTime: Long? = null

    }
}
