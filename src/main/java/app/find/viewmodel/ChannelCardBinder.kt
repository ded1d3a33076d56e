/*
 * When a category card becomes visible, passes its collection and the owning fragment's page name
 * to the shared show-collection logger; hiding does nothing.
 */
package app.find.viewmodel

import app.find.collection.CategoryCollectionAdapter.CategoryHolder
import app.find.collection.CategoryCollectionAdapter.CategoryItem
import unnamed.CommonUtils
import app.list.footer.ListenedItemDelegate

class ChannelCardBinder(private val channel: ChannelFragment): ListenedItemDelegate.ItemVisibilityListener<CategoryHolder, CategoryItem>{
    override fun onItemHidden(holder: CategoryHolder, model: CategoryItem) {}

    /**
     * Logged when the item is shown, under the page name, for example "channel_recommend".
     */
    override fun onItemShown(holder: CategoryHolder, model: CategoryItem) {
        // The page name is read from the fragment at show time, so it follows the fragment's
        // channel_id argument.
        CommonUtils.logShowItemCollection(model.collection, channel.getPageName(), null, 2)
    }
}
