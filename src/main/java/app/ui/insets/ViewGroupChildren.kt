/*
 * Exposes a ViewGroup's children as a Sequence; each iterator() call starts a new walk from index
 * zero.
 */
package app.ui.insets

import android.view.View
import android.view.ViewGroup

internal class ViewGroupChildren constructor(private val group: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> = ViewGroupChildIterator(group)
}
