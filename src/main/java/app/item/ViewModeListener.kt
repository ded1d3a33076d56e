/*
 * Callback contract for an action on a collection item with its view.
 */
package app.item

import android.view.View
import app.download.ui.CollectionItemDelegate

interface ViewModeListener {
    fun onViewAction(view: View, item: CollectionItemDelegate.CollectionItemModel)
}
