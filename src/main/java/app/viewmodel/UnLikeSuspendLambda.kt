package app.viewmodel

import app.download.ui.LikeItemDelegate
import app.ui.util.AppUtils
import fm.kaka.android.R
import app.util.AppResources
import com.norronex.listen.repository.CancelLikeRepository

internal suspend fun LikeViewModel.`unLikeSuspendLambda`(
    item: LikeItemDelegate.LikeItemModel,
    rsp: CancelLikeRepository.Rsp
) {
    // Removed locally, then rebuilt so the list stops showing this item.
    this@unLikeSuspendLambda.likes.remove(item)
    buildItems()
    AppUtils.showToast(AppResources.getString2(R.string.listen_delete))
}
