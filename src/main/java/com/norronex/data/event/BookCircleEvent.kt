/*
 * Keep-annotated data class wrapping one boolean flag, with a typed cache of its own type.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class BookCircleEvent(
    val value: Boolean
) {

    companion object {
        val event = TypedCache<BookCircleEvent>()
    }
}
