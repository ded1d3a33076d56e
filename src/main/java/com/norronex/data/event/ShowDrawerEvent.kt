/*
 * Data class carrying a show flag for the drawer, with a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class ShowDrawerEvent(val show: Boolean) {

    companion object {
        val event = TypedCache<ShowDrawerEvent>()
    }
}
