/*
 * Unsubscribes from a collection by launching a repository call through the fragment's view model
 * with start, error and result handlers, then closes the dialog.
 */
package app.listen.action

import app.download.ui.CollectionAdapter.CollectionModel
import app.viewmodel.ListenUnSubscribeError
import app.viewmodel.ListenUnSubscribeResult
import app.viewmodel.ListenUnSubscribeStart
import com.afollestad.materialdialogs.MaterialDialog
import com.norronex.listen.repository.CancelSubscribeRepository

class CancelSubscribeAction(
    private val fragment: ListenFragment,
    private val model: CollectionModel,
    private val dialog: MaterialDialog,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val repo =
            CancelSubscribeRepository(model.collection.collectionId ?: 0L)
        viewModel.launch(
            repo,
            ListenUnSubscribeStart(),
            ListenUnSubscribeError(),
            ListenUnSubscribeResult(viewModel, model),
        )
        // This runs right after the launch and does not wait for the request to finish.
        dialog.dismiss()
    }
}
