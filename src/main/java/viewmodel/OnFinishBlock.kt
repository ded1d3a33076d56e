package viewmodel

import app.viewmodel.LikeViewModel
import com.norronex.listen.repository.LikeRepository

/**
 * Result hook for the next page of likes: appends the page to what is loaded, unlike loadFirst.
 */
class OnFinishBlock(private val viewModel: LikeViewModel) : suspend (LikeRepository.Rsp) -> Unit {
    override suspend fun invoke(rsp: LikeRepository.Rsp) {
        LikeViewModel.applyResponse(viewModel, rsp)
    }
}
