/*
 * A process-wide mutable slot for one Class reference, null until assigned.
 */
package app.push2

object ClassHolder {
    @JvmField
    var holderClass: Class<*>? = null
}
