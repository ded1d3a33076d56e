/*
 * Row model for Example2Adapter; its equality and hashCode derive from name alone.
 */
package examples

data class Example2Item(
    val name: String
)
