/*
 * Callback contract for tapping a liked item, passing its view.
 */
package app.item

import android.view.View
import app.download.ui.LikeItemDelegate

interface ViewSelectListener {
    fun onViewTap(view: View, item: LikeItemDelegate.LikeItemModel)
}
