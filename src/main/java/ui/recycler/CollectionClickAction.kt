/*
 * Handles a collection click: it logs "click_item_channel" with the collection id to both
 * trackers, then opens FmCollectionActivity with that id under "bookid".
 */
package ui.recycler

import android.os.Bundle
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.data.model.Collection2
import app.fm.callbacks.RouteHelper

class CollectionClickAction(val collectionItem: Collection2) : Function0<Unit> {
    override fun invoke() {
        (BundleBuilder(9, null).apply {
            putLong("collection_id", collectionItem.collectionId?.toLong() ?: 0L)
        }.bundle as Bundle).run {
            val eventName = "click_item_channel"
            TrackerHolder.primary?.logEvent(eventName, this)
            TrackerHolder.secondary?.logEvent(eventName, this)
        }
        // A null collectionId is still logged, as 0, but no navigation happens.
        collectionItem.collectionId?.toLong()?.let {
            RouteHelper.navigate(
                "/fm/FmCollectionActivity", "bookid", it
            )
        }
    }
}
