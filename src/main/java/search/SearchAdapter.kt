/*
 * Sets up the search result list as a multi-type adapter with delegates for collection, user,
 * section title, loading, no-more-data and spacing rows. User and section title clicks go through
 * lambdas that read userListener and sectionTitleListener at click time. These listeners may
 * therefore be set after construction, and a click is dropped while the matching one is null.
 * Collection impressions are logged by CollectionCallbacks.
 */
package search

import app.adapter.MultiTypeAdapter
import analytics.TrackerHolder
import android.os.Bundle
import app.bundle.BundleBuilder
import app.list.footer.CommonSpaceDelegate
import app.list.footer.ListenedItemDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class SearchAdapter : MultiTypeAdapter() {
    var userListener: UserItemListener? = null
    var sectionTitleListener: SectionTitleListener? = null


    init {
        binders.add(CollectionDelegate(CollectionCallbacks()))
        binders.add(UserDelegate { userListener?.onUserSelected(it) })
        binders.add(SectionTitleDelegate { sectionTitleListener?.onSectionTitleSelected(it) })
        binders.add(LoadingDelegate())
        binders.add(NoMoreDataDelegate())
        binders.add(CommonSpaceDelegate())
    }


    /**
     * Logs an impression for each collection row shown; hiding a row does nothing. The same bundle
     * goes to both the primary and the secondary tracker, and each tracker is skipped when absent.
     */
    class CollectionCallbacks :
            ListenedItemDelegate.ItemVisibilityListener<CollectionDelegate.CollectionViewHolder,
                    CollectionDelegate.CollectionModel> {
        override fun onItemHidden(holder: CollectionDelegate.CollectionViewHolder, model: CollectionDelegate.CollectionModel) {
        }

        /**
         * The impression event is sent when the item is shown. A null
         * collection id is sent as 0 and a null query as an empty string.
         */
        override fun onItemShown(holder: CollectionDelegate.CollectionViewHolder, model: CollectionDelegate.CollectionModel) {
            val builder = BundleBuilder(9, null)
            builder.putLong("collection_id", model.collection.collectionId ?: 0)
            builder.putString("query", model.query ?: "")
            model.collection.infraFeedback?.let { builder.putObject("infra_feedback", it) }
            val args = builder.bundle as Bundle
            TrackerHolder.primary?.logDetailedEvent("show_item_collection", "search_result", "", args)
            TrackerHolder.secondary?.logDetailedEvent("show_item_collection", "search_result", "", args)
        }
    }
}
