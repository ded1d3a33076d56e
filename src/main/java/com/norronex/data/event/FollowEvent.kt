/*
 * Holds a follow flag; as a plain class, its equality is by identity.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
class FollowEvent(
    val isFollow: Boolean
) {

    companion object {
        val event = TypedCache<FollowEvent>()
    }
}
