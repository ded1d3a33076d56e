/*
 * Logs show_item_collection under the owning fragment's page name to each configured tracker when
 * a ranking collection card becomes visible; hiding does nothing.
 */
package app.find.viewmodel

import app.find.collection.RankingCollectionDelegate.RankingCollectionViewHolder
import app.find.collection.RankingCollectionDelegate.RankingCollectionModel
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.list.footer.ListenedItemDelegate

class CollectionCardBinder(private val channel: ChannelFragment) :
    ListenedItemDelegate.ItemVisibilityListener<RankingCollectionViewHolder, RankingCollectionModel> {
    override fun onItemHidden(holder: RankingCollectionViewHolder, model: RankingCollectionModel) {}

    override fun onItemShown(holder: RankingCollectionViewHolder, model: RankingCollectionModel) {
        val channelName = channel.getPageName()
        val param = BundleBuilder(9).apply {
            // A missing collection id is sent as 0L, so the value stays a Long either way.
            putVal("collection_id", model.collection.collectionId?:0L)
            val infraFeedback = model.collection.infraFeedback
            // The infra_feedback key is added only when the collection has one; otherwise the key
            // is left out rather than sent empty.
            if (infraFeedback != null) {
                putVal("infra_feedback", infraFeedback)
            }
        }.bundle
        TrackerHolder.primary?.let {
            it.logDetailedEvent("show_item_collection", channelName, null, param)
        }

        TrackerHolder.secondary?.let {
            it.logDetailedEvent("show_item_collection", channelName, null, param)
        }
    }
}
