/*
 * Logs a rank_card_impr event to each configured tracker when a ranking pager becomes visible,
 * passing the owning fragment's page name; hiding does nothing.
 */
package app.find.viewmodel

import app.find.collection.RankingPagerDelegate.RankingPagerViewHolder
import app.find.collection.RankingPagerDelegate.RankingPagerModel
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.list.footer.ListenedItemDelegate

class RankCardBinder(private val channel: ChannelFragment) :
    ListenedItemDelegate.ItemVisibilityListener<RankingPagerViewHolder, RankingPagerModel> {
    override fun onItemHidden(holder: RankingPagerViewHolder, model: RankingPagerModel) {}

    /**
     * One rank_card_impr is logged per show, carrying the page name and the pager type.
     */
    override fun onItemShown(holder: RankingPagerViewHolder, model: RankingPagerModel) {
        val channelName = channel.getPageName()
        val param = BundleBuilder(9).apply {
            // The pager type is sent as the model holds it, with no default.
            putVal("type", model.type)
        }.bundle
        // A null tracker slot is skipped, so an event goes out once per configured tracker.
        TrackerHolder.primary?.let {
            it.logDetailedEvent("rank_card_impr", channelName, null, param)
        }

        TrackerHolder.secondary?.let {
            it.logDetailedEvent("rank_card_impr", channelName, null, param)
        }
    }
}
