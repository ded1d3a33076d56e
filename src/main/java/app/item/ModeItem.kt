/*
 * Builds a multi-type list adapter for downloading items followed by loading, no-more-data and
 * spacing delegates. Its two listeners are separate and read only when an event fires.
 */
package app.item

import app.adapter.MultiTypeAdapter
import app.download.ui.DownloadingAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class ModeItem : MultiTypeAdapter() {
    var modeListener: ModeListener? = null
    var actionListener: ModeActionListener? = null

    init {
        // The first lambda routes to modeListener.onSelect and the second to
        // actionListener.onAction; either listener may be null, which drops that event.
        val downLoadingAdapter = DownloadingAdapter(
            { modeListener?.onSelect(it) },
            { actionListener?.onAction(it) }
        )
        binders.add(downLoadingAdapter)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }
}
