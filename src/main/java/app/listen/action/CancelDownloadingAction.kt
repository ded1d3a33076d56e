/*
 * Cancels one chapter's download from a confirmation dialog. It closes the dialog, cancels the
 * matching download task if there is one, then removes the chapter from the view model's lists and
 * republishes them.
 */
package app.listen.action

import app.download.ui.DownloadingAdapter.DownloadingItem
import com.afollestad.materialdialogs.MaterialDialog
import com.arialyy.aria.core.Aria
import com.norronex.listen.ui.DownloadingActivity

class CancelDownloadingAction(
    private val dialog: MaterialDialog,
    private val activity: DownloadingActivity,
    private val model: DownloadingItem,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        val viewModel = activity.viewModel
        // Throws if the item has no chapter.
        val chapter = model.chapter!!
        val downloadEntity = Aria.download(viewModel).getFirstDownloadEntity(chapter.audioUrl)
        if (downloadEntity != null) {
            Aria.download(viewModel)
                .load(downloadEntity.id)
                .ignoreCheckPermissions()
                .cancel(true)
        }
        // The item is matched by chapterId. If nothing matches, the lists stay unchanged and
        // nothing is republished.
        val item = viewModel.items.find { it.chapter?.chapterId == chapter.chapterId }
        if (item != null) {
            viewModel.items.remove(item)
            viewModel.rawItems.remove(chapter)
            viewModel.publishItems()
        }
    }
}
