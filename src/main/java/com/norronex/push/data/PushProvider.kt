/*
 * Push providers, with UNKNOWN as a third value besides FCM and HCM.
 */
package com.norronex.push.data

enum class PushProvider {
    FCM, HCM, UNKNOWN
}
