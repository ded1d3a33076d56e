/*
 * Carries a non-null deep-link channel id string, alongside a typed cache for this event type.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class DeepLinkChannelEvent(
    val channelId:String
) {
    companion object {
        val event = TypedCache<DeepLinkChannelEvent>()
    }
}
