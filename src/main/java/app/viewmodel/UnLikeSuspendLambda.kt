/*
 * Runs as the callback for a CancelLikeRepository response. It removes the given item from the
 * LikeViewModel's likes, rebuilds that view model's items and shows the delete toast. The
 * response's own contents are not read.
 */
package app.viewmodel

import app.download.ui.LikeItemDelegate
import app.ui.util.AppUtils
import fm.kaka.android.R
import app.util.AppResources
import com.norronex.listen.repository.CancelLikeRepository

class UnLikeSuspendLambda(
    private val viewModel: LikeViewModel,
    private val item: LikeItemDelegate.LikeItemModel
) : suspend (CancelLikeRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: CancelLikeRepository.Rsp) {
        viewModel.likes.remove(item)
        viewModel.buildItems()
        AppUtils.showToast(AppResources.getString2(R.string.listen_delete))
    }
}
