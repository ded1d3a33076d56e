package com.norronex.staruser.following

import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.norronex.network.http.base.RequestUrl
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField
import app.staruser.StarUserModel

class FollowingRepository(
    userId: Long,
    callback: String? = null
    ) :BaseRepository<FollowingRepository.Rsp>(){
    /**
     * A non-blank callback becomes the request URL and userId is ignored. A null, empty or
     * whitespace-only callback queries followees by user_id.
     */
    private val req: BaseRequest =
        if (callback.isNullOrEmpty() || callback.isBlank()){
            Req(userId)
        }else {
            RequestUrl(callback)
        }

    override fun getReq(): BaseRequest = req

    override fun getRspClass(): Class<FollowingRepository.Rsp>  = FollowingRepository.Rsp::class.java

    /**
     * userId is sent under the JSON name user_id.
     */
    class Req(userId: Long): BaseRequest() {
        @JsonField("user_id")
        @JvmField
        var userId: Long = userId

        override fun api(): String="/user/profile/followees"

        override fun requestMode(): HttpMethod = HttpMethod.GET
    }

    class Rsp:BaseResponse(){
        private var data: StarUserModel? = null

        override fun getData(): StarUserModel? = data

    }
}
