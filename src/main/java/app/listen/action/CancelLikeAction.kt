package app.listen.action

import com.afollestad.materialdialogs.MaterialDialog as BottomDialog
import app.download.ui.LikeItemDelegate
import app.viewmodel.UnLikeErrorHandler
import app.viewmodel.UnLikeFlagReset
import app.viewmodel.UnLikeSuspendLambda
import com.norronex.listen.repository.CancelLikeRepository
import com.norronex.listen.ui.LikeActivity

/**
 * Removes a liked item through the view model, then closes the dialog.
 */
internal class CancelLikeAction(
    private val activity: LikeActivity,
    private val item: LikeItemDelegate.LikeItemModel,
    private val dialog: BottomDialog
) : () -> Unit {
    override fun invoke() {
        // The repository is keyed by the liked chapter's id. Result and failure are left to the
        // handlers passed here.
        activity.viewModel.launch(
            CancelLikeRepository(item.chapter.chapterId),
            UnLikeFlagReset(),
            UnLikeErrorHandler(),
            UnLikeSuspendLambda(activity.viewModel, item)
        )
        // Closes the dialog right away, without waiting for the request to finish.
        dialog.dismiss()
    }
}
