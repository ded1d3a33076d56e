package app.viewmodel

/**
 * Clears hasMore on HistoryCollectionViewModel when invoked.
 */
class HistoryCollectionLoadNextFlag(private val viewModel: HistoryCollectionViewModel) {
    suspend operator fun invoke() {
        viewModel.hasMore = false
    }
}
