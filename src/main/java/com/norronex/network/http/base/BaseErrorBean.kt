/*
 * Response type with an untyped data payload that only the class can set.
 */
package com.norronex.network.http.base

class BaseErrorBean : BaseResponse() {
    override var data: Any? = null
        private set
}
