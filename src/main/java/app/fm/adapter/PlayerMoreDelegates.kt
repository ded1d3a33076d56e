/*
 * Builds a multi-type list adapter from three binders: announcements, comments and a loading
 * footer. The comment binder's four callbacks read the listener fields when they fire, so
 * listeners may be set or replaced after construction. An unset listener makes its callback do
 * nothing.
 */
package app.fm.adapter

import app.adapter.MultiTypeAdapter
import app.list.footer.LoadingDelegate

class PlayerMoreDelegates : MultiTypeAdapter() {

    var itemClickListener: RowClickListener? = null
    var playListener: SingleActionListener? = null
    var unlockListener: ItemClickListener? = null
    var extraListener: ItemActionListener? = null

    init {
        binders.add(AnnouncementAdapter())
        // The row-click lambda asserts that its view is non-null and throws if it is not.
        binders.add(CommentAdapter(
            { v, item -> itemClickListener?.onItemClicked(v!!, item) },
            { item -> playListener?.onActionClicked(item) },
            { item -> unlockListener?.onItemClick(item) },
            { item -> extraListener?.onItemAction(item) }
        ))
        binders.add(LoadingDelegate())
    }

}
