/*
 * Callback contract for selecting one collection model.
 */
package app.item

import app.download.ui.CollectionAdapter

interface ModeSelectListener {
    fun onModeSelect(item: CollectionAdapter.CollectionModel)
}
