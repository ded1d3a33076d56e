/*
 * Data class wrapping a single boolean, compared by value, with a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class MineDataEvent(val value: Boolean) {

    companion object {
        val event = TypedCache<MineDataEvent>()
    }
}
