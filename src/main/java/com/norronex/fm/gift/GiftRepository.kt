/*
 * Fetches a list of Interest records with a GET to "/user/preferences". The base repository gets
 * the request from req and uses rspClass to parse the reply into Rsp, whose data list stays null
 * until the response fills it.
 */
package com.norronex.fm.gift

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import app.data.model.Interest

class GiftRepository:BaseRepository<GiftRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> get() {
        return Rsp::class.java
    }

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/user/preferences"
        }

        /**
         * Of the three request classes shown, only this one overrides useSignatureParams, and it
         * returns true.
         */
        override fun useSignatureParams(): Boolean {
            return true
        }
    }


    class Rsp : BaseResponse() {
        override val data: List<Interest>? = null

    }
}
