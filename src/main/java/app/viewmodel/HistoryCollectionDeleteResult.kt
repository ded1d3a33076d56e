/*
 * Success callback for deleting one collection entry. It removes the bound item from the view
 * model's items, calls commitData, then shows the localized deletion toast.
 */
package app.viewmodel

import app.download.ui.CollectionItemDelegate
import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.listen.repository.DeleteHistoryRepository
import fm.kaka.android.R

class HistoryCollectionDeleteResult(
    private val viewModel: HistoryCollectionViewModel,
    private val item: CollectionItemDelegate.CollectionItemModel
) : suspend (DeleteHistoryRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: DeleteHistoryRepository.Rsp) {
        viewModel.items.remove(item)
        // Runs after the removal, so commitData works on a list that no longer holds the item.
        viewModel.commitData()
        AppUtils.showToast(AppResources.getString(R.string.listen_delete))
    }
}
