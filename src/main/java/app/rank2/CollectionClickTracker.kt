/*
 * Handles a tap on a ranked collection: it logs a click event with the collection id, ranking type
 * and optional feedback to up to two trackers, then opens the collection page.
 */
package app.rank2

import analytics.TrackerHolder
import android.os.Bundle
import app.bundle.BundleBuilder
import app.data.model.Collection2
import app.fm.callbacks.RouteHelper

/**
 * 点击合集条目：上报点击事件并打开合集页
 */
class CollectionClickTracker(val item: Collection2, val itemContext: CollectionRankAdapter.CollectionItem) :
    Function0<Unit> {
    override fun invoke() {
        val builder = BundleBuilder(9, null)
        // A null id is logged as 0, but the page is opened only when the id is present.
        builder.put("collection_id", item.collectionId ?: 0L)
        builder.put("type", itemContext.type)
        item.infraFeedback?.let { builder.put("infra_feedback", it) }
        val bundle: Bundle = builder.bundle
        // Both trackers receive the same bundle; a null tracker is skipped.
        TrackerHolder.primary?.logDetailedEvent("click_item_collection", "rank_page", "", bundle)
        TrackerHolder.secondary?.logDetailedEvent("click_item_collection", "rank_page", "", bundle)
        val item = item.collectionId
        item?.let {
            RouteHelper.navigate("/fm/FmCollectionActivity", "bookid", it)
        }
    }
}
