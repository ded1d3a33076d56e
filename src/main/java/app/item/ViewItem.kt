/*
 * Builds a multi-type list adapter for liked items followed by loading, no-more-data and spacing
 * delegates. Taps forward the view and item to listener, which is read at tap time and may be
 * null.
 */
package app.item

import app.adapter.MultiTypeAdapter
import app.download.ui.LikeItemDelegate
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class ViewItem : MultiTypeAdapter() {
    var listener: ViewSelectListener? = null

    init {
        val likeItemDelegate = LikeItemDelegate { v, it -> listener?.onViewTap(v, it) }
        binders.add(likeItemDelegate)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }
}
