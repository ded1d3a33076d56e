/*
 * Data class wrapping one boolean value, compared by value, with a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class InviteCodeEvent(
    val value: Boolean
) {
    companion object {
        val event = TypedCache<InviteCodeEvent>()
    }
}
