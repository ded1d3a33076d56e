/*
 * Appends the current page of unfinished downloads to the existing rows, then clears the loading
 * flag once they are posted.
 */
package app.viewmodel

import download.FmDownloadManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun DownloadingViewModel.`downloadingLoadNextLambda`(scope: CoroutineScope) {
    val list = FmDownloadManager.getAllNotCompleteTask(scope, page, pageSize)
    addPageItems(list)
    loading = false
}
