/*
 * Builds a multi-type list adapter for collection items with titles, an empty state, and loading,
 * no-more-data and spacing delegates. Item actions and retries go to two separate nullable
 * listeners, read when the event fires.
 */
package app.item

import app.adapter.MultiTypeAdapter
import app.download.ui.CollectionItemDelegate
import app.download.ui.CollectionTitleDelegate
import app.download.ui.ListenHistoryEmptyDelegate
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class ViewActionItem : MultiTypeAdapter() {
    var listener: ViewModeListener? = null
    var retryListener: RetryListener? = null

    init {
        // Passes both the view and the item model so the listener can act on the specific view.
        val collectionItemDelegate = CollectionItemDelegate { v, it -> listener?.onViewAction(v, it) }
        binders.add(collectionItemDelegate)
        val collectionTitleDelegate = CollectionTitleDelegate()
        binders.add(collectionTitleDelegate)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        // Retry from the empty state is forwarded to retryListener and ignored while it is null.
        val listenHistoryEmptyDelegate = ListenHistoryEmptyDelegate { retryListener?.onRetry() }
        binders.add(listenHistoryEmptyDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }
}
