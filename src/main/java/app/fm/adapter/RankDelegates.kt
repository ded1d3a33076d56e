/*
 * Registers the binders for a ranking list: rank rows, then loading, no-more-data and spacing
 * footers.
 */
package app.fm.adapter

import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate
import app.adapter.MultiTypeAdapter

class RankDelegates : MultiTypeAdapter() {
    init {
        binders.add(RankItemDelegate())
        binders.add(LoadingDelegate())
        binders.add(NoMoreDataDelegate())
        binders.add(CommonSpaceDelegate())
    }
}
