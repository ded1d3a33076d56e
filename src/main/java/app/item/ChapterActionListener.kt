/*
 * Callback contract for opening or downloading one chapter detail item.
 */
package app.item

import app.download.ui.DownloadDetailAdapter

interface ChapterActionListener {
    fun onOpen(item: DownloadDetailAdapter.DetailItem)
    fun onDownload(item: DownloadDetailAdapter.DetailItem)
}
