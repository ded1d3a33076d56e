/*
 * Row model for ExampleAdapter; its equality and hashCode derive from name alone.
 */
package examples

data class ExampleItem(
    val name: String
)
