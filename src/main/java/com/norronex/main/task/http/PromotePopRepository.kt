/*
 * Describes a GET to /home/popups whose response data is a list of PopupInfo entries, each with an
 * id, an action url and an image. Unlike the other requests in this package, Req does not override
 * useSignatureParams, so the base class's default applies.
 */
package com.norronex.main.task.http

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

class PromotePopRepository : BaseRepository<PromotePopRepository.Rsp>() {

    override val req = Req()

    override val rspClass: Class<Rsp> = Rsp::class.java

    class Req : BaseRequest() {
        override fun api(): String {
            return "/home/popups"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }
    }

    class Rsp : BaseResponse() {
        override var data: List<PopupInfo>? = null
    }

    class PopupInfo {
        @JsonField("popup_id")
        var popupId: Int? = null

        @JsonField("action_url")
        var actionUrl: String? = null

        @JsonField("image")
        var image: String? = null
    }

}
