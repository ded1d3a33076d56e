/*
 * Receives a push token when one is freshly fetched or reused from storage.
 */
package app.push

import com.norronex.push.data.PushProvider

interface TokenListener {
    fun onToken(provider: PushProvider, token: String)
}
