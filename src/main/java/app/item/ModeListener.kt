/*
 * Callback contract for selecting one downloading item.
 */
package app.item

import app.download.ui.DownloadingAdapter

interface ModeListener {
    fun onSelect(item: DownloadingAdapter.DownloadingItem)
}
