/*
 * Builds the message list's multi-type adapter by registering the message row binder plus the
 * loading, no-more-data and common space delegates from the footer package.
 */
package app.messagelist

import app.adapter.MultiTypeAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate

class MineMultiTypeAdapter: MultiTypeAdapter() {

    init {
        binders.apply {
            add(MessageItemDelegate())
            add(LoadingDelegate())
            add(NoMoreDataDelegate())
            add(CommonSpaceDelegate())
        }
    }
}
