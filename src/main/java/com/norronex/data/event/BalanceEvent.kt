/*
 * Carries gold and silver coin balances that default to zero but accept null; as a plain class,
 * instances compare by identity.
 */
package com.norronex.data.event

import androidx.annotation.Keep
import app.cache.TypedCache

@Keep
class BalanceEvent(
    val gold: Long? = 0, //gold coins
    val silver: Long? = 0 //silver coins
) {

    companion object {
        val event = TypedCache<BalanceEvent>()
    }
}
