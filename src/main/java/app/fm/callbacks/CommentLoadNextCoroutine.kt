package app.fm.callbacks

/**
 * Sets that no further comments can be loaded; nothing is fetched.
 */
suspend fun FmCommentViewModel.commentLoadNext() {
    _hasMore = false
}
