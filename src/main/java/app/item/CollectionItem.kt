/*
 * Builds a multi-type list adapter that renders collection items, then loading, no-more-data and
 * spacing delegates. Open and download actions are forwarded through the mutable listener, read
 * only when an action fires, so assigning it later still takes effect. A nested visibility
 * listener logs a show event for each displayed collection item, attaching feedback data when the
 * model carries it.
 */
package app.item

import analytics.TrackerHolder
import app.adapter.MultiTypeAdapter
import app.download.ui.DownloadListAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.ListenedItemDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate
import app.bundle.BundleBuilder

class CollectionItem : MultiTypeAdapter() {
    /**
     * While null, both collection actions are silently ignored.
     */
    var listener: CollectionActionListener? = null

    init {
        // The second lambda feeds onDownload and the third feeds onOpen; the argument order
        // decides which action each callback triggers.
        val downLoadAdapter = DownloadListAdapter(
            CollectionEventLogger(),
            { listener?.onDownload(it) },
            { listener?.onOpen(it) },
        )
        binders.add(downLoadAdapter)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }

    class CollectionEventLogger : ListenedItemDelegate.ItemVisibilityListener<DownloadListAdapter.CollectionViewHolder, DownloadListAdapter.CollectionItem> {
        override fun onItemHidden(
            holder: DownloadListAdapter.CollectionViewHolder,
            model: DownloadListAdapter.CollectionItem
        ) {
        }

        /**
         * Only showing a row logs an event. Hiding a row logs nothing.
         */
        override fun onItemShown(
            holder: DownloadListAdapter.CollectionViewHolder,
            model: DownloadListAdapter.CollectionItem,
        ) {
            val builder = BundleBuilder()
            // A null collection id is logged as 0L rather than omitted.
            builder.put("collection_id", model.collection.collectionId ?: 0L)
            val infraFeedback = model.collection.infraFeedback
            // The infra_feedback key is added only when present, so events for collections without
            // feedback carry just collection_id.
            if (infraFeedback != null) {
                builder.putObject("infra_feedback", infraFeedback)
            }
            val bundle = builder.bundle
            // Each configured tracker receives the event.
            TrackerHolder.primary?.logDetailedEvent("show_item_collection", "download", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("show_item_collection", "download", null, bundle)
        }
    }
}
