/*
 * Logs a banner_show impression to each configured tracker when a banner row becomes visible. The
 * event carries the owning fragment's page name, the banner id and the holder's adapter position,
 * and hiding a banner logs nothing.
 */
package app.find.viewmodel

import android.os.Bundle
import ui.recycler.BannerViewHolder
import app.find.collection.BannerAdapter2.BannerItem
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.list.footer.ListenedItemDelegate

class BannerImpressionTracker(
    private val channel: ChannelFragment
): ListenedItemDelegate.ItemVisibilityListener<BannerViewHolder, BannerItem>{
    override fun onItemHidden(holder: BannerViewHolder, model: BannerItem) {}

    /**
     * The impression is logged when the banner comes into view.
     */
    override fun onItemShown(holder: BannerViewHolder, model: BannerItem) {
        val channelName = channel.getPageName()
        val param: Bundle = BundleBuilder(9).apply {
            // A banner with no id is reported as 0 rather than leaving the key out.
            putVal("banner_id", model.banner.bannerId?:0)
            putVal("position", holder.absoluteAdapterPosition)
        }.bundle

        // Each tracker slot may be null and is then skipped, so with both slots set the same event
        // is logged twice.
        TrackerHolder.primary?.let {
            it.logDetailedEvent("banner_show", channelName, null, param)
        }

        TrackerHolder.secondary?.let {
            it.logDetailedEvent("banner_show", channelName, null,param)
        }
    }
}
