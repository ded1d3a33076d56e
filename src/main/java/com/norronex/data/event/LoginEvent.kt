/*
 * Data class carrying a non-null user id string, with a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class LoginEvent(
    val userId: String
) {

    companion object {
        val event = TypedCache<LoginEvent>()
    }
}
