/*
 * Describes the signed GET that reads the user's preferences as a list of Interest items. It
 * shares its path with InterestSetRepository, which posts to it instead.
 */
package com.norronex.main.interest

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import app.data.model.Interest

class InterestRepository : BaseRepository<InterestRepository.Rsp>() {

    override val req = Req()

    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/user/preferences"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        /**
         * Stays null when the response carries no data.
         */
        override var data: List<Interest>? = null

    }

}
