/*
 * Carries an edited user name and bio, either of which may be null, plus a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class EditUserInfoEvent(
    val userName: String?,
    val bio: String?
) {

    companion object {
        val event = TypedCache<EditUserInfoEvent>()
    }
}
