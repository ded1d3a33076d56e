package com.norronex.toolkit.bus

import app.cache.TypedCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * LiveEventBus keyed by a typed key object: the channel is the key's hashCode as a string, the
 * same channel that LiveEventBus.get(key.hashCode().toString()) reaches, and T is the key's event
 * type.
 */
object MLiveEventBus {
    @JvmStatic
    fun <T> get(key: TypedCache<T>): Observable<T> = LiveEventBus.get(key.hashCode().toString())
}
