/*
 * Describes a logout: user, access token, token secret and account type are optional and default
 * to null, while logoutAll must always be given.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache
import app.data.model.UserInfo

@Keep
data class LogoutEvent(
    val user: UserInfo? = null,
    val accessToken: String? = null,
    val oauthTokenSecret: String? = null,
    val accountType: Int? = null,
    val logoutAll: Boolean
) {
    companion object {
        val event = TypedCache<LogoutEvent>()
    }
}
