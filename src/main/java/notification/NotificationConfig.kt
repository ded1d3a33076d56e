package notification

/**
 * Where a tap on the player notification goes: the class named by targetClass, reached as a
 * broadcast when pendingIntentMode is 1, else as an activity.
 */
class NotificationConfig(builder: Builder) {

    val targetClass: String? = builder.targetClass

    val pendingIntentMode: Int = builder.pendingIntentMode

    class Builder {
        var targetClass: String? = null
        var pendingIntentMode: Int = 0
    }
}
