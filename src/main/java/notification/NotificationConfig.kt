package notification

/**
 * Settings of the player's media notification, fixed when built from a [Builder].
 */
class NotificationConfig(builder: Builder) {
    /** Class name of the component a notification tap goes to. */
    val targetClass: String? = builder.targetClass

    /** How the tap's PendingIntent is made: 0 activity, 1 broadcast, 2 service. */
    val pendingIntentMode: Int = builder.pendingIntentMode

    class Builder {
        var targetClass: String? = null
        var pendingIntentMode: Int = 0
    }
}
