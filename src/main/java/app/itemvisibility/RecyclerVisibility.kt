/*
 * Wires visibility tracking onto a layout manager in one call. It registers the manager's
 * lifecycleObserver with the given lifecycle, then tracks an AdapterVisibilityListener at the
 * given threshold, which defaults to 0.5.
 */
package app.itemvisibility

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.list.footer.ListenedItemDelegate
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager

fun VisibilityCallbackLinearLayoutManager.attachVisibilityTracking(
    lifecycle: Lifecycle,
    recyclerView: RecyclerView.LayoutManager,
    adapter: MultiTypeAdapter,
    threshold: Float = 0.5F,
    callback: ListenedItemDelegate.ItemVisibilityListener<RecyclerView.ViewHolder, Any>? = null
) {
    lifecycle.addObserver(lifecycleObserver)
    track(
        AdapterVisibilityListener(
            adapter,
            callback
        ),
        threshold
    )
}
