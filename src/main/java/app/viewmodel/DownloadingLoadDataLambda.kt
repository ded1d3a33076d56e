/*
 * Loads the current page of unfinished downloads and empties both item lists before appending, so
 * rows from earlier loads do not remain.
 */
package app.viewmodel

import download.FmDownloadManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun DownloadingViewModel.`downloadingLoadDataLambda`(scope: CoroutineScope) {
    val list = FmDownloadManager.getAllNotCompleteTask(scope, page, pageSize)
    items.clear()
    rawItems.clear()
    addPageItems(list)
}
