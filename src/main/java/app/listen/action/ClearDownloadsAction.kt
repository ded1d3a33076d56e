/*
 * Closes the dialog and clears one collection's downloads in a coroutine on the IO dispatcher.
 */
package app.listen.action

import androidx.lifecycle.viewModelScope
import app.download.ui.DownloadListAdapter.CollectionItem
import app.viewmodel.ClearDownloadsCoroutine
import com.afollestad.materialdialogs.MaterialDialog
import com.norronex.listen.ui.DownloadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearDownloadsAction(
    private val dialog: MaterialDialog,
    private val activity: DownloadActivity,
    private val model: CollectionItem,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        val viewModel = activity.viewModel
        // viewModelScope ties the work to the view model's lifetime rather than to the dialog's.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ClearDownloadsCoroutine(
                model
            ).invoke()
        }
    }
}
