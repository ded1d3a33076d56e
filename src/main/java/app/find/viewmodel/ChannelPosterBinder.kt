/*
 * When a recommend row becomes visible, passes its collection and the owning fragment's page name
 * to the shared show-collection logger; hiding does nothing.
 */
package app.find.viewmodel

import app.find.collection.RecommendCollectionAdapter.RecommendHolder
import app.find.collection.RecommendCollectionAdapter.RecommendItem
import unnamed.CommonUtils
import app.list.footer.ListenedItemDelegate

class ChannelPosterBinder(private val channel: ChannelFragment): ListenedItemDelegate.ItemVisibilityListener<RecommendHolder, RecommendItem>{
    override fun onItemHidden(holder: RecommendHolder, model: RecommendItem) {}

    /**
     * Logged when the item is shown, under the page name, for example "channel_recommend".
     */
    override fun onItemShown(holder: RecommendHolder, model: RecommendItem) {
        CommonUtils.logShowItemCollection(model.collection, channel.getPageName(), null, 2)
    }
}
