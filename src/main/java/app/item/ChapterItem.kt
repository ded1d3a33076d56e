/*
 * Builds a multi-type list adapter that renders chapter detail items, then loading, no-more-data
 * and spacing delegates registered in that order. Actions from a chapter item go through the
 * mutable listener, which is read only when an action fires, so it can be assigned or replaced
 * after construction. A nested visibility listener logs one show event per displayed chapter item
 * to whichever of the two trackers is configured.
 */
package app.item

import analytics.TrackerHolder
import app.adapter.MultiTypeAdapter
import app.download.ui.DownloadDetailAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.ListenedItemDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate
import app.bundle.BundleBuilder

class ChapterItem : MultiTypeAdapter() {
    /**
     * Null until the host assigns it; while null, both item actions are dropped by the safe calls
     * below.
     */
    var listener: ChapterActionListener? = null

    init {
        // The second argument is routed to onDownload and the third to onOpen, so swapping them
        // would swap the two actions.
        val downLoadDetailAdapter = DownloadDetailAdapter(
            ChapterEventLogger(),
            { listener?.onDownload(it) },
            { listener?.onOpen(it) },
        )
        // Each delegate is added to the shared binders list once, during construction.
        binders.add(downLoadDetailAdapter)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }

    class ChapterEventLogger : ListenedItemDelegate.ItemVisibilityListener<DownloadDetailAdapter.DetailViewHolder, DownloadDetailAdapter.DetailItem> {
        override fun onItemHidden(holder: DownloadDetailAdapter.DetailViewHolder, model: DownloadDetailAdapter.DetailItem) {
        }

        /**
         * The event is logged when a row is shown. onItemHidden logs nothing.
         */
        override fun onItemShown(holder: DownloadDetailAdapter.DetailViewHolder, model: DownloadDetailAdapter.DetailItem) {
            val builder = BundleBuilder()
            builder.put("chapter_id", model.sfmChapter.chapterId)
            // A missing collection id is sent as 0L, so both keys are always present in the
            // bundle.
            builder.put("collection_id", model.collection.collectionId ?: 0L)
            val bundle = builder.bundle
            // Each configured tracker receives the event.
            TrackerHolder.primary?.logDetailedEvent("show_item_chapter", "download", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("show_item_chapter", "download", null, bundle)
        }
    }
}
