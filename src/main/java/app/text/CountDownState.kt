/*
 * Global mutable countdown fields in one singleton; enabled starts as null.
 */
package app.text

object CountDownState {
    var lastValue: Int = 0

    var maxValue: Int = 0

    @JvmField
    var enabled: Boolean? = null
}
