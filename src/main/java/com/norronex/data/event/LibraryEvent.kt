/*
 * Carries a collection id, its subscription flag and an optional integer-and-string error pair; as
 * a plain class, instances compare by identity.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
class LibraryEvent(

    val collectionId: Long,

    //true: subscribed
    val isSubscribed: Boolean,

    //response if existed error
    val errorPair: Pair<Int, String>?
) {

    companion object {
        val event = TypedCache<LibraryEvent>()
    }
}
