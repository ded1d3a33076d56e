package com.norronex.infrastructure.base

import java.io.IOException

/**
 * 网络异常
 *
 */
data class NetworkException(
    val code: Int?,
    override val message: String?
) : IOException(message)
