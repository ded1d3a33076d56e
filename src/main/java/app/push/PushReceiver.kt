/*
 * Receives each incoming push message with its provider, type and payload map.
 */
package app.push

import com.norronex.push.data.PushMessageType
import com.norronex.push.data.PushProvider

interface PushReceiver {
    fun onMessage(provider: PushProvider, type: PushMessageType, data: Map<String, String?>?)
}
