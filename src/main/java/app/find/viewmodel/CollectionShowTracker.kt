/*
 * Logs show_item_channel to each configured tracker when a solo collection row becomes visible.
 * Unlike the other listeners, it takes no fragment and sends no page name.
 */
package app.find.viewmodel

import ui.recycler.ItemViewHolder
import app.find.collection.FindCollectionSoloAdapter.CollectionItem
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.list.footer.ListenedItemDelegate

class CollectionShowTracker :
    ListenedItemDelegate.ItemVisibilityListener<ItemViewHolder, CollectionItem> {
    override fun onItemHidden(holder: ItemViewHolder, model: CollectionItem) {}

    override fun onItemShown(holder: ItemViewHolder, model: CollectionItem) {
        // Only the first entry's id is reported. An empty list, a null first entry or a null id
        // all give 0; for example, items [] gives 0.
        val firstCollection: Long = if (model.items.isNotEmpty()) model.items[0]?.collectionId ?: 0L else 0L

        val param = BundleBuilder(9).apply {
            putVal("collection_id", firstCollection)
        }.bundle
        TrackerHolder.primary?.let {
                it.logEvent("show_item_channel", param)
        }
        TrackerHolder.secondary?.let {
                it.logEvent("show_item_channel", param)
        }
    }
}
