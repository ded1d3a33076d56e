/*
 * Deletes one chapter's history entry. It builds a repository for the chapter and its collection,
 * launches it through the activity's view model with start, error and result handlers, and closes
 * the dialog without waiting for the result.
 */
package app.listen.action

import app.download.ui.ChapterHistoryDelegate.ChapterHistoryModel
import app.viewmodel.HistoryViewDeleteHistoryError
import app.viewmodel.HistoryViewDeleteHistoryResult
import app.viewmodel.HistoryViewDeleteHistoryStart
import com.afollestad.materialdialogs.MaterialDialog
import com.norronex.listen.repository.DeleteHistoryRepository
import com.norronex.listen.ui.HistoryActivity

class DeleteHistoryAction(
    private val activity: HistoryActivity,
    private val model: ChapterHistoryModel,
    private val dialog: MaterialDialog,
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        // A chapter with no collection sends 0 as the collection id.
        val collectionId = model.chapter.collection?.collectionId ?: 0L
        val chapterId = model.chapter.chapterId
        val repo = DeleteHistoryRepository(chapterId, collectionId)
        viewModel.launch(
            repo,
            HistoryViewDeleteHistoryStart(),
            HistoryViewDeleteHistoryError(),
            HistoryViewDeleteHistoryResult(viewModel, model),
        )
        dialog.dismiss()
    }
}
