/*
 * Registers the row binders for the detail list. A value of 1 selects star-user rows, and any
 * other value selects collection rows. Both are followed by the same loading, no-more-data and
 * space binders.
 */
package app.bookdetail.observers

import app.adapter.MultiTypeAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate
import app.staruser.StarUserItemDelegate

class DetailAdapter(i: Int) : MultiTypeAdapter() {
    init {
        // TagDetailFragment passes 0, so it gets the collection branch.
        if (i != 1) {
            binders.add(CollectionItemDelegate())
            binders.add(LoadingDelegate())
            binders.add(NoMoreDataDelegate())
            binders.add(CommonSpaceDelegate())
        } else {
            binders.add(StarUserItemDelegate())
            binders.add(LoadingDelegate())
            binders.add(NoMoreDataDelegate())
            binders.add(CommonSpaceDelegate())
        }
    }
}
