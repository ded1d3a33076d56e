/*
 * Stores the count of unfinished download tasks in weekCount, then rebuilds the list so the header
 * shows it.
 */
package app.viewmodel

import download.FmDownloadManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun ListenViewModel.`downloadingCountLambda`(scope: CoroutineScope) {
    weekCount = FmDownloadManager.getAllNotCompleteTask(scope).size
    rebuildList()
}
