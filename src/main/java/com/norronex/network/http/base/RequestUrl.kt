package com.norronex.network.http.base

import app.http.HttpMethod

/**
 * A GET request whose path is the given callback, or an empty string when it is null, with
 * signature parameters turned on.
 */
class RequestUrl(private val callback: String?) : BaseRequest() {
    override fun api(): String =
        callback ?: ""

    override fun requestMode(): HttpMethod =
        HttpMethod.GET

    override fun useSignatureParams(): Boolean {
        return true
    }
}
