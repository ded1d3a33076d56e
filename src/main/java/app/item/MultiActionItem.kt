/*
 * Builds a multi-type list adapter combining a header, collection items and an empty state with
 * loading, no-more-data and spacing delegates. Each delegate forwards to its own nullable
 * listener, read when the event fires, so the host can set any subset of them after construction.
 */
package app.item

import app.adapter.MultiTypeAdapter
import app.download.ui.CollectionAdapter
import app.download.ui.EmptyStateAdapter
import app.download.ui.FragmentHeaderAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class MultiActionItem : MultiTypeAdapter() {
    var viewListener: ViewModeSelectListener? = null
    var selectListener: ModeSelectListener? = null
    var indexListener: IndexListener? = null
    var retryListener: RetryListener? = null

    init {
        // Index changes from the header reach indexListener; nothing happens while it is null.
        val fragmentHeaderAdapter = FragmentHeaderAdapter { indexListener?.onIndexChange(it) }
        binders.add(fragmentHeaderAdapter)
        // The first lambda passes the view and model to viewListener, the second passes only the
        // model to selectListener.
        val collectionAdapter = CollectionAdapter({ v, it -> viewListener?.onViewMode(v, it) }, { selectListener?.onModeSelect(it) })
        binders.add(collectionAdapter)
        // A retry from the empty state calls retryListener.onRetry, or does nothing if no listener
        // is set.
        val emptyStateAdapter = EmptyStateAdapter { retryListener?.onRetry() }
        binders.add(emptyStateAdapter)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }
}
