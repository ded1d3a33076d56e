/*
 * The two push message kinds, DATA and NOTIFICATION.
 */
package com.norronex.push.data

enum class PushMessageType {
    DATA, NOTIFICATION
}
