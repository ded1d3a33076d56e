/*
 * Callback contract for opening or downloading one collection list item.
 */
package app.item

import app.download.ui.DownloadListAdapter

interface CollectionActionListener {
    fun onOpen(item: DownloadListAdapter.CollectionItem)
    fun onDownload(item: DownloadListAdapter.CollectionItem)
}
