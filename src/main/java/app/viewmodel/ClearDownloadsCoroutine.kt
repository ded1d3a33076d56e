package app.viewmodel

import app.download.ui.DownloadListAdapter
import com.arialyy.aria.core.Aria
import download.FmDownloadManager

/**
 * Deletes every downloaded chapter of one collection: each chapter's Aria task is cancelled with
 * its file removed. The download list reloads from the cancel events.
 */
class ClearDownloadsCoroutine(private val model: DownloadListAdapter.CollectionItem) {
    suspend operator fun invoke() {
        for (chapter in model.sfmChapter) {
            val entity = FmDownloadManager.findDownloadEntity(this, chapter) ?: continue
            Aria.download(this).load(entity.id).ignoreCheckPermissions().cancel(true)
        }
    }
}
