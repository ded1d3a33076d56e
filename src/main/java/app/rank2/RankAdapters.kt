/*
 * Assembles the ranking list adapter from four item delegates. Collection rows report their
 * visibility to ShowCollectionListener, which logs an analytics event when a collection row is
 * reported shown.
 */
package app.rank2

import analytics.TrackerHolder
import app.adapter.MultiTypeAdapter
import app.bundle.BundleBuilder
import app.list.footer.CommonSpaceDelegate
import app.list.footer.ListenedItemDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class RankAdapters : MultiTypeAdapter() {
    init {
        binders.add(CollectionRankAdapter(ShowCollectionListener()))
        binders.add(LoadingDelegate())
        binders.add(NoMoreDataDelegate())
        binders.add(CommonSpaceDelegate())
    }

    class ShowCollectionListener : ListenedItemDelegate.ItemVisibilityListener<CollectionRankAdapter.RankViewHolder, CollectionRankAdapter.CollectionItem> {
        override fun onItemHidden(
            holder: CollectionRankAdapter.RankViewHolder,
            model: CollectionRankAdapter.CollectionItem
        ) {
        }

        /**
         * The show event is logged when an item comes into view; onItemHidden does
         * nothing.
         */
        override fun onItemShown(
            holder: CollectionRankAdapter.RankViewHolder,
            model: CollectionRankAdapter.CollectionItem
        ) {
            // A missing collection id is sent as 0, and the type is the string the CollectionItem
            // was created with.
            val bundle =
                BundleBuilder()
                    .putLong("collection_id", model.collection.collectionId ?: 0L)
                    .put("type", model.type)
                    .putStringIfNotNull("infra_feedback", model.collection.infraFeedback?.toString())
                    .build()
            // The same event and bundle go to both trackers; a tracker that is null is skipped.
            TrackerHolder.primary?.logDetailedEvent("show_item_collection", "rank_page", "", bundle)
            TrackerHolder.secondary?.logDetailedEvent("show_item_collection", "rank_page", "", bundle)
        }
    }
}
