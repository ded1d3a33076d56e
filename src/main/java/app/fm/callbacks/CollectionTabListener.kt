/*
 * Bolds the selected tab's label and sets the unselected one back to normal, and for the rank and
 * comment tabs logs a click event carrying the collection id to each tracker that is present.
 */
package app.fm.callbacks

import android.graphics.Typeface
import android.widget.TextView
import analytics.TrackerHolder
import fm.kaka.android.R
import app.bundle.BundleBuilder
import com.norronex.fm.FmCollectionActivity
import com.google.android.material.tabs.TabLayout

class CollectionTabListener(activity: FmCollectionActivity) : TabLayout.OnTabSelectedListener {
    private val typedActivity = activity

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Any missing link, from tab to custom view to tv_tab_name, skips the style change.
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)

        // A null tab falls back to position 0, so the first tab item is read.
        val tabItem = typedActivity.tabItems[tab?.position ?: 0]
        // Tags other than rank and comment log nothing.
        if (tabItem.tag == "rank") {
            // Id 0 is sent when collectionInfo has not loaded yet.
            val collectionId = typedActivity.collectionInfo?.collectionId ?: 0
            val builder = BundleBuilder(9)
            builder.put("collection_id", collectionId)
            val bundle = builder.bundle
            // Both trackers get the same bundle, and a null tracker is skipped.
            TrackerHolder.primary?.logDetailedEvent("reward_tab_click", "collection", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent("reward_tab_click", "collection", null, bundle)
        } else if (tabItem.tag == "comment") {
            val collectionId = typedActivity.collectionInfo?.collectionId ?: 0
            val builder = BundleBuilder(9)
            builder.put("collection_id", collectionId)
            val bundle = builder.bundle
            TrackerHolder.primary?.logDetailedEvent("comment_tab_click", "collection", null, bundle)
            TrackerHolder.secondary?.logDetailedEvent(
                "comment_tab_click",
                "collection",
                null,
                bundle
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)?.typeface =
            Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
