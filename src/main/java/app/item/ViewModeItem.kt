/*
 * Builds a multi-type list adapter for chapter history items with a history title, plus loading,
 * no-more-data and spacing delegates.
 */
package app.item

import app.adapter.MultiTypeAdapter
import app.download.ui.ChapterHistoryDelegate
import app.download.ui.HistoryTitleDelegate
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class ViewModeItem : MultiTypeAdapter() {
    var listener: ViewListener? = null

    init {
        // Selection passes the view and model to listener, read at selection time; nothing happens
        // while listener is null.
        val chapterHistoryDelegate = ChapterHistoryDelegate { v, it -> listener?.onViewSelect(v, it) }
        binders.add(chapterHistoryDelegate)
        val historyTitleDelegate = HistoryTitleDelegate()
        binders.add(historyTitleDelegate)
        val loadingDelegate = LoadingDelegate()
        binders.add(loadingDelegate)
        val noMoreDataDelegate = NoMoreDataDelegate()
        binders.add(noMoreDataDelegate)
        val commonSpaceDelegate = CommonSpaceDelegate()
        binders.add(commonSpaceDelegate)
    }
}
