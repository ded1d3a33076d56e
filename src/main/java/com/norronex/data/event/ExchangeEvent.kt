/*
 * Wraps a single boolean; as a plain class, instances compare by identity.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
class ExchangeEvent(
    val value: Boolean
) {
    companion object {
        val event = TypedCache<ExchangeEvent>()
    }
}
