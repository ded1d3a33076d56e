/*
 * Callback contract for selecting a chapter history item with its view.
 */
package app.item

import android.view.View
import app.download.ui.ChapterHistoryDelegate

interface ViewListener {
    fun onViewSelect(view: View, item: ChapterHistoryDelegate.ChapterHistoryModel)
}
