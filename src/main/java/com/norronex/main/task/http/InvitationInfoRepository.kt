/*
 * Describes a signed GET to /invite/introduction whose response data is an InvitationInfo. Req
 * fixes the endpoint, method and signature flag, and Gson maps each snake_case key of the data
 * object onto the matching property of InvitationInfo.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class InvitationInfoRepository : BaseRepository<InvitationInfoRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {
        override fun api(): String {
            return "/invite/introduction"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: InvitationInfo? = null
    }

    class InvitationInfo {
        /**
         * Every field is nullable with no default, so any key missing from the response leaves
         * that property null.
         */
        @JsonField("reward")
        var reward: Long? = null

        @JsonField("reward_type")
        var rewardType: String? = null

        @JsonField("invite_code")
        var inviteCode: String? = null

        @JsonField("invite_text")
        var inviteText: String? = null

        @JsonField("action_url")
        var actionUrl: String? = null
    }

}
