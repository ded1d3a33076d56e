package com.norronex.network.http.base

import com.google.gson.annotations.SerializedName

/**
 * 响应基类: every answer is {"code": 0, "message": "...", "data": ...}. A subclass declares data
 * with its own type; this class keeps no data field, so Gson fills the subclass's.
 */
open class BaseResponse {

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null

    open val data: Any?
        get() = null

    /** Code 0 means the server handled the request. */
    val isSuccess: Boolean
        @JvmName("getIsSuccess") get() = code == 0

    /** The same check for callers that call it as a function. */
    fun isSuccess(): Boolean = isSuccess
}
