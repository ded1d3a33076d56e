/*
 * Builds the profile-update request: a POST to /user/info with useSignatureParams enabled, whose
 * body fields stage_name and introduction are named through Gson annotations, and whose response
 * type carries no data.
 */
package com.norronex.edit

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse

class EditPersonalRepository(stageName: String?, introduction: String?) : BaseRepository<EditPersonalRepository.Rsp>() {

    override val rspClass: Class<Rsp>
        get() = Rsp::class.java
    override val req: Req = Req(stageName, introduction)

    class Rsp : BaseResponse() {
        override val data: Any? = null
    }

    /**
     * Either field may be null; the constructor passes both through unchanged.
     */
    class Req(@com.google.gson.annotations.SerializedName("stage_name") val stageName: String?,@com.google.gson.annotations.SerializedName("introduction") val introduction: String?) : BaseRequest() {

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun api(): String {
            return "/user/info"
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }
}
