/*
 * Keep-annotated data class flagging whether the target app is in the foreground, paired with a
 * typed cache.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
data class AppForegroundChangeEvent(
    val targetAppIsForeground: Boolean
) {
    companion object {
        val event = TypedCache<AppForegroundChangeEvent>()
    }
}
