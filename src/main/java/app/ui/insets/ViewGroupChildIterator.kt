/*
 * Walks a ViewGroup's children by index and reads childCount afresh on every check.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup

internal class ViewGroupChildIterator(private val group: ViewGroup) : MutableIterator<View> {

    private var index: Int = 0

    override fun remove() {
        // Steps back so the child that slides into this slot is returned next.
        group.removeViewAt(--index)
    }

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
}
