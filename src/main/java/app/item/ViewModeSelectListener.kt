/*
 * Callback contract for a view-mode event on a collection model.
 */
package app.item

import android.view.View
import app.download.ui.CollectionAdapter

interface ViewModeSelectListener {
    fun onViewMode(view: View, item: CollectionAdapter.CollectionModel)
}
