/*
 * Carries the collection id and chapter id as longs; as a data class, instances compare by value,
 * and it has a typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

/**
 * collection unlock event
 */
@Keep
data class UnlockSuccessEvent(
    val collectionId: Long,
    val chapterId: Long
) {

    companion object {
        val event = TypedCache<UnlockSuccessEvent>()
    }
}
