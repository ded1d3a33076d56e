/*
 * Success callback for cancelling one subscription. It removes the bound item from the view
 * model's items, rebuilds the list, then shows the localized unsubscribe toast.
 */
package app.viewmodel

import app.download.ui.CollectionAdapter
import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.listen.repository.CancelSubscribeRepository
import fm.kaka.android.R

class ListenUnSubscribeResult(
    private val viewModel: ListenViewModel,
    private val item: CollectionAdapter.CollectionModel
) : suspend (CancelSubscribeRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: CancelSubscribeRepository.Rsp) {
        viewModel.items.remove(item)
        // Runs after the removal, so the rebuilt list no longer holds the item.
        viewModel.rebuildList()
        AppUtils.showToast(AppResources.getString(R.string.listen_unsubscribe_success))
    }
}
