/*
 * Handles the confirm step of reporting a user from a bottom dialog. It points the view model's
 * shared report request at the fragment's user, launches it with toast feedback on error and on
 * success, and then closes the dialog whether or not a user id was present.
 */
package app.personalcenter.observers

import fm.kaka.android.R
import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.personalcenter.PersonalCenterFragment
import com.afollestad.materialdialogs.MaterialDialog as BottomDialog

class ConfirmReportAction(
    private val fragment: PersonalCenterFragment,
    private val dialog: BottomDialog
) : Function0<Unit> {
    override fun invoke() {
        val targetUserId = fragment.userId?.toLong()
        if (targetUserId != null) {
            val viewModel = fragment.viewModel
            // The repository is one lazy instance on the view model, so the target id must be
            // written into its request before launch runs it.
            viewModel.reportRepository.req.userId = targetUserId
            viewModel.launch(
                viewModel.reportRepository,
                onError = { _, message ->
                    AppUtils.showToast(message)
                }
            ) {
                AppUtils.showToast(AppResources.getString(R.string.report_successfully))
            }
        }
        dialog.dismiss()
    }
}
