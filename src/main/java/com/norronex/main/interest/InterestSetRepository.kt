package com.norronex.main.interest

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class InterestSetRepository(ids: String) : BaseRepository<InterestSetRepository.Rsp>() {

    private val req = Req(ids)

    override fun getReq(): Req = req

    private val rspClass = Rsp::class.java

    override fun getRspClass(): Class<Rsp> = rspClass

    /**
     * All selected ids travel as one preference_ids string. Building that string is up to the
     * caller.
     */
    class Req(@field:JsonField("preference_ids") val ids: String) : BaseRequest() {
        override fun requestMode(): HttpMethod {
            // A POST on the same path that InterestRepository reads with GET.
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/user/preferences"
        }

        override fun useSignatureParams(): Boolean = true
    }

    class Rsp : BaseResponse() {
        private var data: Any? = null

        override fun getData(): Any? = data
    }

}
