/*
 * Data class wrapping one non-null string value, with a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class MainTabEvent(
    val value: String
) {
    companion object {
        val event = TypedCache<MainTabEvent>()
    }
}
