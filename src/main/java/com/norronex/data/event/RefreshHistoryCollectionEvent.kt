/*
 * Marker class with no fields, so only its type carries meaning; it has a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
class RefreshHistoryCollectionEvent {

    companion object {
        val event = TypedCache<RefreshHistoryCollectionEvent>()
    }
}
