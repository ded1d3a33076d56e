/*
 * Handles a banner click: if the banner has a non-blank action URL, it logs "banner_click" with
 * the banner id and adapter position to both trackers, then sends the URL to SchemeRouter.
 */
package ui.recycler

import android.os.Bundle
import analytics.TrackerHolder
import app.bundle.BundleBuilder
import app.find.collection.BannerAdapter2
import app.router.SchemeRouter

class BannerClickAction(val bannerItem: BannerAdapter2.BannerItem?, val viewHolder: BannerViewHolder) : Function0<Unit> {
    override fun invoke() {
        // bannerItem must be non-null, or !! throws. A missing bannerId is logged as 0.
        bannerItem!!.banner.actionUrl.run {
            if (this != null && isNotBlank()) {
                (BundleBuilder(9, null).apply {
                    putInt("banner_id", bannerItem.banner.bannerId ?: 0)
                    putInt("position", viewHolder.absoluteAdapterPosition)
                }.bundle as Bundle).run {
                    val eventName = "banner_click"
                    val channel = "channel"
                    TrackerHolder.primary?.logDetailedEvent(eventName, channel, null, this)
                    TrackerHolder.secondary?.logDetailedEvent(eventName, channel, null, this)
                }
                SchemeRouter.handleSchema(this)
            }
        }
    }
}
