/*
 * Success callback for deleting one chapter history entry. It removes the bound item from the view
 * model's history, calls buildItems, then shows the localized deletion toast.
 */
package app.viewmodel

import app.download.ui.ChapterHistoryDelegate
import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.listen.repository.DeleteHistoryRepository
import fm.kaka.android.R

class HistoryViewDeleteHistoryResult(
    private val viewModel: HistoryViewModel,
    private val item: ChapterHistoryDelegate.ChapterHistoryModel
) : suspend (DeleteHistoryRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: DeleteHistoryRepository.Rsp) {
        viewModel.history.remove(item)
        // Runs after the removal, so buildItems works on a history list that no longer holds the
        // item.
        viewModel.buildItems()
        AppUtils.showToast(AppResources.getString(R.string.listen_delete))
    }
}
