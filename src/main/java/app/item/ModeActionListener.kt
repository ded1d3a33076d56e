/*
 * Callback contract for an action on one downloading item.
 */
package app.item

import app.download.ui.DownloadingAdapter

interface ModeActionListener {
    fun onAction(item: DownloadingAdapter.DownloadingItem)
}
