package viewmodel

import app.viewmodel.LikeViewModel

/**
 * Completion hook for loading the next page of likes: lets the next visibility callback request
 * another page.
 */
class LoadLikesBlock(private val viewModel: LikeViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadingNext = false
    }
}
