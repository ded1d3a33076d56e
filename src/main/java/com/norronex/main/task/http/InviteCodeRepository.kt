/*
 * Describes a signed POST to /invite/bind that sends an invite code with an optional is_backend
 * flag and reads back user data typed as UserInfoRepository.UserData. The constructor arguments
 * pass unchanged into Req.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.user.model.UserInfoRepository
import app.http.HttpMethod

class InviteCodeRepository constructor(
    invite_code: String,
    is_backend: Boolean? = false
) : BaseRepository<InviteCodeRepository.Rsp>() {

    override val req = Req(invite_code, is_backend)

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req constructor(
        val invite_code: String,
        val is_backend: Boolean?
    ) : BaseRequest() {

        override fun api(): String {
            return "/invite/bind"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.POST
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        override var data: UserInfoRepository.UserData? = null
    }

}
