/*
 * Uploads an image file as a multipart request to /user/portrait; the file is attached when the
 * request is constructed, and the response data is parsed into PortraitInfo.
 */
package com.norronex.edit

import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import java.io.File

class UploadAvatarRepository(mFile: File) : BaseRepository<UploadAvatarRepository.Rsp>() {

    override val rspClass: Class<Rsp>
        get() = Rsp::class.java

    class Rsp : BaseResponse() {
        override val data: PortraitInfo? = null
    }

    class PortraitInfo{
        /**
         * Gson fills this from the response's portrait key; it stays null if the key is absent.
         */
        @com.google.gson.annotations.SerializedName("portrait")
        var portrait:String ?= null
    }
    override val req: Req = Req(mFile)

    class Req(mFile: File) : BaseRequest() {

        init{
            setFile(mFile)
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.MULTIPART
        }

        override fun api(): String {
            return "/user/portrait"
        }
    }
}
