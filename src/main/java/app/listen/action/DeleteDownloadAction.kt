/*
 * Deletes one download entry. The item is removed from the list, and the download task found by
 * its audio URL is cancelled if it exists. The list is then republished and the dialog closed.
 */
package app.listen.action

import app.download.ui.DownloadDetailAdapter.DetailItem
import com.afollestad.materialdialogs.MaterialDialog
import com.arialyy.aria.core.Aria
import com.norronex.listen.ui.DownloadDetailsActivity

class DeleteDownloadAction(
    private val activity: DownloadDetailsActivity,
    private val model: DetailItem,
    private val dialog: MaterialDialog,
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.items.remove(model)
        val rawItem = model.sfmChapter
        val downloadEntity = Aria.download(viewModel).getFirstDownloadEntity(rawItem.audioUrl)
        if (downloadEntity != null) {
            Aria.download(viewModel)
                .load(downloadEntity.id)
                .ignoreCheckPermissions()
                .cancel(true /* delete */)
        }
        // This is published after the removal above, so observers get the list without this item.
        viewModel.publishItems()
        dialog.dismiss()
    }
}
