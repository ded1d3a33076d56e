/*
 * Callback receiving a new index value as an Int.
 */
package app.item

interface IndexListener {
    fun onIndexChange(index: Int)
}
